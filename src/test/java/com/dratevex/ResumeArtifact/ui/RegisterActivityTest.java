/*
 * Exercises RegisterActivity: validation toasts in a fixed order, a registration that logs in and
 * closes both the login and register screens, a refused registration, and the link to the
 * statement page. Each test fills fields with set() and clicks register_Btn, then reads the latest
 * toast or the next started activity.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends BackendCase {

    private RegisterActivity register;

    /**
     * Clears any old animation first, so the non-null check after the click proves that this click
     * started one; the toast text must match exactly.
     */
    private void expect(String toast) {
        View button = register.findViewById(R.id.register_Btn);
        button.clearAnimation();
        button.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNotNull(button.getAnimation());
    }

    /** Fills every field validly with this phone, ticks the statement box and registers. */
    private void submitValidForm(String phone) {
        set(register, R.id.phone_edit, phone);
        set(register, R.id.email_edit, "a@b.com");
        set(register, R.id.password_edit, "secret");
        set(register, R.id.againpassword_edit, "secret");
        ((CheckBox) register.findViewById(R.id.Statement_cb)).setChecked(true);
        register.findViewById(R.id.register_Btn).performClick();
    }

    @Test
    public void validFormLogsInOpensHomeAndClosesLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_registerText).performClick();
        // Register is built from the intent that the login screen actually started, which keeps
        // the real navigation path; the last assertion then expects both screens to be finishing.
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        submitValidForm(newPhone());
        assertEquals(HomeActivity.class.getName(), waitForStarted(register).getComponent().getClassName());
        // A successful registration stores "Login" under isLogin, the same marker WelComeActivity
        // reads on later launches.
        assertEquals("Login", SPUtils.get(register, "isLogin", ""));
        assertTrue(login.isFinishing() && register.isFinishing());
    }

    @Test
    public void checksRunInOrder() {
        register = Robolectric.setupActivity(RegisterActivity.class);
        set(register, R.id.phone_edit, "15412345678");
        set(register, R.id.email_edit, "bad");
        set(register, R.id.password_edit, "a");
        expect("请输入完整信息!!!");
        set(register, R.id.againpassword_edit, "b");
        expect("手机号格式不正确!!!");
        set(register, R.id.phone_edit, newPhone());
        expect("邮箱格式不正确!!!");
        set(register, R.id.email_edit, "a@b.com");
        expect("两次输入密码不一致!!!");
        set(register, R.id.againpassword_edit, "a");
        expect("请先阅读服务协议!!!");
    }

    @Test
    public void takenPhoneGivesNetworkError() throws Exception {
        register = Robolectric.setupActivity(RegisterActivity.class);
        // The phone returned by logInNewUser already belongs to an account, so registering it
        // again must end in the "网络错误" toast.
        submitValidForm(logInNewUser());
        waitForToast("网络错误");
    }

    @Test
    public void statementOpensWebPage() {
        register = Robolectric.setupActivity(RegisterActivity.class);
        register.findViewById(R.id.Statement).performClick();
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(PersonalInformationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("statementurl", page.getStringExtra("GetKeyValue"));
    }
}
