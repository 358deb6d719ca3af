package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends BackendCase {

    static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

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
}
