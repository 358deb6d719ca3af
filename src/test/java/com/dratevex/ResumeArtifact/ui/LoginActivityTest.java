/*
 * Covers the login screen. It checks that a successful login stores the user and opens home, that
 * empty fields are caught on the client, and that server and network failures show toasts. It also
 * checks that confirming exit from back finishes every open screen.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendCase {

    @Test
    public void logInStoresTheUserAndOpensHome() throws Exception {
        String phone = logInNewUser();
        int userid = UserPass.getInstance().getUserid();
        Context app = RuntimeEnvironment.getApplication();
        // Wipes what logInNewUser stored, both in share_data and in the UserPass singleton. The
        // assertions below can then pass only if the login screen writes them again.
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().clear().commit();
        UserPass.getInstance().setUserid(0);
        UserPass.getInstance().setUserName(null);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        set(login, R.id.login_user, phone);
        set(login, R.id.login_PassWord, "secret");
        login.findViewById(R.id.login_Btn).performClick();
        // Login completes asynchronously, so the test waits for the started activity.
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals(phone, SPUtils.get(app, "user_name", ""));
        assertEquals("Login", SPUtils.get(app, "isLogin", ""));
        assertEquals(userid, UserPass.getInstance().getUserid());
        assertEquals(phone, UserPass.getInstance().getUserName());
    }

    @Test
    public void emptyNameOrPasswordToastsAndShakes() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View button = login.findViewById(R.id.login_Btn);
        button.performClick();
        assertEquals("请输入手机号!!!", ShadowToast.getTextOfLatestToast());
        // An empty field also starts an animation on the button.
        assertNotNull(button.getAnimation());
        // The animation is cleared so the next check sees a fresh one, not the one left from the
        // first click.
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
        // A known phone with the wrong password reaches the server and gets the failure toast.
        waitForToast("登录失败");
        unreachable();
        fails(() -> login.findViewById(R.id.login_Btn).performClick());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backConfirmedExitsEveryScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A second screen is opened to show that confirming exit finishes it as well, not just the
        // login screen.
        SettingActivity other = Robolectric.setupActivity(SettingActivity.class);
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Back alone only shows the dialog, and nothing finishes until it is confirmed.
        assertTrue(dialog.isShowing() && !login.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing happens in queued main-looper work, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing() && other.isFinishing());
    }
}
