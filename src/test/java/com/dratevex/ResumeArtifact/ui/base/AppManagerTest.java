package com.dratevex.ResumeArtifact.ui.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dratevex.ResumeArtifact.ui.ObjectiveActivity;
import com.dratevex.ResumeArtifact.ui.SettingPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void finishesOneClassOrAll() {
        Activity one = Robolectric.setupActivity(ObjectiveActivity.class);
        Activity two = Robolectric.setupActivity(ObjectiveActivity.class);
        Activity other = Robolectric.setupActivity(SettingPassWordActivity.class);
        AppManager.getInstance().finishActivity(ObjectiveActivity.class);
        assertTrue(one.isFinishing() && two.isFinishing());
        assertFalse(other.isFinishing());
        AppManager.getInstance().AppExit(RuntimeEnvironment.getApplication());
        assertTrue(other.isFinishing());
    }
}
