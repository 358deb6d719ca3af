package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseURL;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendCase {

    @Test
    public void registerThenLogInLandsOnHomeWithArticles() throws Exception {
        String phone = newPhone();
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) register.findViewById(R.id.email_edit)).setText("a@b.com");
        ((EditText) register.findViewById(R.id.password_edit)).setText("secret");
        ((EditText) register.findViewById(R.id.againpassword_edit)).setText("secret");
        ((CheckBox) register.findViewById(R.id.Statement_cb)).setChecked(true);
        register.findViewById(R.id.register_Btn).performClick();
        assertEquals(HomeActivity.class.getName(), waitForStarted(register).getComponent().getClassName());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(phone, ((EditText) login.findViewById(R.id.login_user)).getText().toString());
        ((EditText) login.findViewById(R.id.login_PassWord)).setText("secret");
        login.findViewById(R.id.login_Btn).performClick();
        Intent home = waitForStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Login", SPUtils.get(login, "isLogin", ""));

        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.home_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void emptyNameOrPasswordToastsAndShakes() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View button = login.findViewById(R.id.login_Btn);
        button.performClick();
        assertEquals("请输入手机号!!!", ShadowToast.getTextOfLatestToast());
        assertNotNull(button.getAnimation());
        button.clearAnimation();
        set(login, R.id.login_user, "13800000000");
        button.performClick();
        assertEquals("请输入密码!!!", ShadowToast.getTextOfLatestToast());
        assertNotNull(button.getAnimation());
    }

    @Test
    public void wrongPasswordOrUnreachableServerToasts() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        set(login, R.id.login_user, logInNewUser());
        set(login, R.id.login_PassWord, "wrong");
        login.findViewById(R.id.login_Btn).performClick();
        waitForToast("登录失败");
        BaseURL.BASE_URL = "http://127.0.0.1:1/";
        login.findViewById(R.id.login_Btn).performClick();
        waitForToast("网络错误");
    }

    @Test
    public void backConfirmedExitsEveryScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        SettingActivity other = Robolectric.setupActivity(SettingActivity.class);
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !login.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing() && other.isFinishing());
    }
}
