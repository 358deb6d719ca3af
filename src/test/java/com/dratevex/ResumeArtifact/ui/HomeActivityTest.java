/*
 * Checks that each of the four home entries starts its own screen. It also checks that tapping an
 * article in the home list starts the details screen, and that this screen loads the URL it was
 * given.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseURL;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends BackendCase {

    @Test
    public void entriesOpenTheirScreensAndAnArticleOpensItsPage() throws Exception {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        int[] ids = {R.id.home_enterprise, R.id.home_message, R.id.home_resume, R.id.home_setting};
        Class<?>[] screens = {ViewpagerIndicatorActivity.class, MessageActivity.class, ResumeActivity.class, SettingActivity.class};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        final ListView list = (ListView) activity.findViewById(R.id.home_listView);
        // The list is filled asynchronously, so the test waits for its adapter.
        waitFor(() -> list.getAdapter() != null);
        // Row 1 is article 2, and its URL travels in the extra named Postion.
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunnyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("Postion");
        assertEquals(BaseURL.BASE_URL + "page/article/2", url);
        FunnyDetailsActivity details = Robolectric.buildActivity(FunnyDetailsActivity.class, intent).setup().get();
        // The details web view must load exactly the URL carried by the intent.
        assertEquals(url, shadowOf((WebView) details.findViewById(R.id.MessageWebView)).getLastLoadedUrl());
    }
}
