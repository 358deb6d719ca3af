/*
 * Checks that SettingActivity shows the user name held by UserPass and that each row starts the
 * expected screen, with exit also finishing the screen. It then checks that two other screens
 * close from their title_back button.
 */
package com.dratevex.ResumeArtifact.ui;

import static com.dratevex.ResumeArtifact.ui.WelComeActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActivityTest extends BackendCase {

    @Test
    public void showsUserAndOpensScreens() {
        // Set before setup, so the value is already in place when the screen fills userPhone.
        UserPass.getInstance().setUserName("13812345678");
        SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("13812345678", ((TextView) a.findViewById(R.id.userPhone)).getText().toString());
        a.findViewById(R.id.Change_PassWord).performClick();
        assertEquals(ChangePassWordActivity.class.getName(), next(a));
        a.findViewById(R.id.Account_Settings).performClick();
        assertEquals(AccountChangeActivity.class.getName(), next(a));
        a.findViewById(R.id.About_Us).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalInformationActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("aboutusurl", about.getStringExtra("GetKeyValue"));
        // Exit must both start LoginActivity and finish the settings screen.
        a.findViewById(R.id.exit).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void objectiveAndSettingPassWordCloseOnBack() {
        for (Class<? extends Activity> cls : new Class[] {ObjectiveActivity.class, SettingPassWordActivity.class}) {
            // The array is a raw Class[], so each element is used as Class<? extends Activity>
            // without a compile-time check; each activity is built from an explicit intent that
            // names its class.
            Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
            a.findViewById(R.id.title_back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
