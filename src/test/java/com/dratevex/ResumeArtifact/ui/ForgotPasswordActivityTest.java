/*
 * Checks the forgot-password form: the order of its local checks, and the server's answer to a
 * phone and email pair.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends BackendCase {

    @Test
    public void checksFieldsThenFormats() {
        ForgotPasswordActivity a = Robolectric.setupActivity(ForgotPasswordActivity.class);
        set(a, R.id.phone_edit, "18112345678");
        a.findViewById(R.id.InSettingPassWord).performClick();
        assertEquals("请输入完整信息!!!", ShadowToast.getTextOfLatestToast());
        set(a, R.id.email_edit, "a@b");
        a.findViewById(R.id.InSettingPassWord).performClick();
        // Format is checked phone first, then email. 18112345678 is rejected, 18912345678 passes,
        // and "a@b" then fails the email rule.
        assertEquals("手机号格式不正确!!!", ShadowToast.getTextOfLatestToast());
        set(a, R.id.phone_edit, "18912345678");
        a.findViewById(R.id.InSettingPassWord).performClick();
        assertEquals("邮箱格式不正确!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordMatchesPhoneAndEmail() throws Exception {
        ForgotPasswordActivity a = Robolectric.setupActivity(ForgotPasswordActivity.class);
        set(a, R.id.phone_edit, logInNewUser());
        set(a, R.id.email_edit, "u@b.com");
        a.findViewById(R.id.InSettingPassWord).performClick();
        waitForToast("成功");
        set(a, R.id.email_edit, "x@b.com");
        a.findViewById(R.id.InSettingPassWord).performClick();
        waitForToast("密码错误");
        unreachable();
        fails(() -> a.findViewById(R.id.InSettingPassWord).performClick());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
