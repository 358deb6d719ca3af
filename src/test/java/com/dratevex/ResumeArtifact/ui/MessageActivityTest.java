/*
 * Drives the notice list: first load, pull-down reload, appending the next page on scroll, failure
 * with retry, and opening one notice. The backend answers with pages of ten, and the second page
 * holds five notices, so one load-more brings the count from 10 to 15. Each reload installs a new
 * adapter, which the test detects by identity. Failures come from switching the backend off, and
 * they must dismiss the loading dialog and keep the page position so that a retry fetches the same
 * page.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseURL;
import com.dratevex.ResumeArtifact.model.MessageResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends BackendCase {

    static String title(ListView list, int i) {
        return ((MessageResult) list.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void listsReloadsAndAppendsNotices() throws Exception {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.message_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getCount());

        final ListAdapter first = list.getAdapter();
        activity.onRefresh();
        // A refresh empties the current adapter straight away, before the reload answers.
        assertEquals(0, first.getCount());
        waitFor(() -> list.getAdapter() != first);
        assertEquals(10, list.getAdapter().getCount());

        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports rows 0 to 9 visible out of 10, which is the end of the list, then goes idle.
        // That pair triggers the next page.
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals(15, list.getAdapter().getCount());
        // Rows 9, 10 and 14 show page one ending at notice 10 and page two running from 11 to 15.
        assertEquals("示例公告10 示例公告11 示例公告15", title(list, 9) + " " + title(list, 10) + " " + title(list, 14));

        final ListAdapter second = list.getAdapter();
        activity.onRefresh();
        waitFor(() -> list.getAdapter() != second);
        // After a reload the paging starts over, so load-more again reaches 15 rather than growing
        // past it.
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The loading dialog closes once the page arrives, which marks the end of the load.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void failuresDismissTheDialogAndToastAndCanBeRetried() throws Exception {
        unreachable();
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.message_listView);
        waitForToast("网络错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // An idle scroll after a failed first load, with no onScroll before it, must not throw.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        pointAtBackend();
        activity.onRefresh();
        waitFor(() -> list.getAdapter() != null);
        unreachable();
        scroll.onScroll(list, 0, 10, 10);
        // Load-more while unreachable goes through fails and shows the error toast.
        fails(() -> scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        pointAtBackend();
        // Retrying the same scroll once the backend is reachable loads page two. Row 10 is notice
        // 11, so the failed attempt did not skip a page.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("示例公告11", title(list, 10));
    }

    @Test
    public void aNoticeOpensItsPage() throws Exception {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.message_listView);
        waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(4, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 4 is notice 5, and its URL travels in the Postion extra.
        assertEquals(BaseURL.BASE_URL + "page/notice/5", intent.getStringExtra("Postion"));
        ActivityController<MessageDetailsActivity> details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup();
        assertEquals(BaseURL.BASE_URL + "page/notice/5", shadowOf((WebView) details.get().findViewById(R.id.MessageWebView)).getLastLoadedUrl());
        // Destroying the details screen must dismiss its loading dialog.
        details.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
