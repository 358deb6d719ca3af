package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelComeActivityTest extends BackendCase {

    @Test
    public void firstLaunchShowsThreeGuidePages() {
        WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.Wel_ViewPage);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
