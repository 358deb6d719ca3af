/*
 * Covers WelComeActivity's first launch and its later launches. On the first launch, three pages
 * with a dot indicator end on a page that shows the register and login buttons and stores the
 * isWelCome marker. On later launches, that marker and isLogin decide which screen it forwards to.
 * next returns the class name of the next started activity and is shared with other tests.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WelComeActivityTest extends BackendCase {

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the drawable resource the i-th dot's background was created from, which tells the
     * current dot (indicators_now) apart from the others (indicators_default).
     */
    static int dot(ViewGroup dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lastPageStoresMarkerAndOffersRegisterAndLogin() {
        WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.indicator);
        View buttons = activity.findViewById(R.id.start_Home_layout);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.indicators_now, dot(dots, 0));
        assertEquals(View.GONE, buttons.getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Wel_ViewPage);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping straight to page 2 without smooth scrolling must still move the indicator and
        // show the buttons.
        pager.setCurrentItem(2, false);
        assertEquals(R.drawable.indicators_default, dot(dots, 0));
        assertEquals(R.drawable.indicators_now, dot(dots, 2));
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertTrue(SPUtils.contains(activity, "isWelCome"));
        activity.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), next(activity));
        activity.findViewById(R.id.Login).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchesGoToLoginOrSplash() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "isWelCome", "WelCome");
        WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        SPUtils.put(app, "isLogin", "Login");
        // With both markers stored, a new launch forwards to ExcessiveHomeActivity instead of
        // LoginActivity.
        assertEquals(ExcessiveHomeActivity.class.getName(), next(Robolectric.setupActivity(WelComeActivity.class)));
    }
}
