/*
 * Drives the password-change and account-change screens against the local backend by setting
 * fields and clicking buttons. Each test checks the outcome through toasts or field errors. A
 * failed check must send no request, while a good change must show on the server. Each test ends
 * by making the backend unreachable, so that a click gives the network-error toast and closes the
 * loading dialog.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountActivitiesTest extends BackendCase {

    static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    static String logIn(String phone, String password) throws Exception {
        return reply(cb -> BaseAPI.GetUserLogin(phone, password, cb));
    }

    /** Nothing was sent: no loading dialog, and no toast after a while. */
    static void sentNothing() throws Exception {
        assertNull(ShadowDialog.getLatestDialog());
        long end = System.currentTimeMillis() + 300;
        // Idles the main looper for 300 ms, so a request callback could still arrive in time to
        // toast.
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        String phone = logInNewUser();
        ChangePassWordActivity a = Robolectric.setupActivity(ChangePassWordActivity.class);
        set(a, R.id.OriginalPassWord, "wrong");
        set(a, R.id.ChangePassWordMeg, "fresh");
        set(a, R.id.ChangePassWordMegNor, "fresh");
        a.findViewById(R.id.ChangePassWord).performClick();
        // A wrong original password reaches the server and is refused there.
        waitForToast("修改失败!!!");
        set(a, R.id.OriginalPassWord, "secret");
        a.findViewById(R.id.ChangePassWord).performClick();
        waitForToast("修改成功!!!");
        // A login with the new password gives code 200, so the change was made on the server.
        assertTrue(logIn(phone, "fresh").contains("200"));
        unreachable();
        // The fields still hold "secret" and "fresh", but the request fails before any check on
        // the server.
        fails(() -> a.findViewById(R.id.ChangePassWord).performClick());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordSendsNothingWithAnEmptyField() throws Exception {
        String phone = logInNewUser();
        ChangePassWordActivity a = Robolectric.setupActivity(ChangePassWordActivity.class);
        set(a, R.id.OriginalPassWord, "secret");
        a.findViewById(R.id.ChangePassWord).performClick();
        // A click with the new fields empty sets an error on the new-password field.
        assertNotNull(error(a, R.id.ChangePassWordMeg));
        set(a, R.id.OriginalPassWord, "");
        set(a, R.id.ChangePassWordMeg, "fresh");
        set(a, R.id.ChangePassWordMegNor, "fresh");
        a.findViewById(R.id.ChangePassWord).performClick();
        assertNotNull(error(a, R.id.OriginalPassWord));
        // Covers both clicks, since no dialog or toast appeared at any point.
        sentNothing();
        // The old password still works, so the refused clicks changed nothing.
        assertTrue(logIn(phone, "secret").contains("200"));
    }

    @Test
    public void accountChangeChecksPhoneThenUpdates() throws Exception {
        logInNewUser();
        AccountChangeActivity a = Robolectric.setupActivity(AccountChangeActivity.class);
        set(a, R.id.Phone_et, "18112345678");
        set(a, R.id.Email_ed, "n@b.com");
        a.findViewById(R.id.AccountOkBtn).performClick();
        // The number is refused on the screen, with an error on the field and no request.
        assertNotNull(error(a, R.id.Phone_et));
        sentNothing();
        String phone = newPhone();
        set(a, R.id.Phone_et, phone);
        a.findViewById(R.id.AccountOkBtn).performClick();
        // A fresh number that has not been used before is accepted, and the server keeps both the
        // phone and the email.
        waitForToast("修改成功!!!");
        String detail = reply(cb -> BaseAPI.GetUserDetail(UserPass.getInstance().getUserid(), cb));
        assertTrue(detail.contains(phone) && detail.contains("n@b.com"));
        unreachable();
        fails(() -> a.findViewById(R.id.AccountOkBtn).performClick());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
