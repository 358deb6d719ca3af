/*
 * Exercises the enterprise details screen opened from the first tab of the enterprise list: its
 * web page, the comment list under it, posting a comment, sorting the enterprise and opening a
 * report. open builds the details activity from the very intent that the list click starts, so the
 * extras it reads are the real ones. Sorting is checked against the server through
 * GetEnterpriseList, not only through the UI. Network failure is simulated for posting, for
 * sorting and for destroying the screen.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.http.BaseURL;
import com.dratevex.ResumeArtifact.model.Comments;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class EnterpriseDetailsActivityTest extends BackendCase {

    /** Opens the details of row `row` of the 新增 tab for a fresh user, with its comments loaded. */
    static EnterpriseDetailsActivity open(int row) throws Exception {
        logInNewUser();
        ViewpagerIndicatorActivity tabs = Robolectric.setupActivity(ViewpagerIndicatorActivity.class);
        ListView list = EnterpriseActivityTest.tab(tabs, 0);
        // Row indexes start at 0 and enterprise ids start at 1, so row 2 opens enterprise 3.
        list.getAdapter().getView(row, null, list).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        EnterpriseDetailsActivity activity = Robolectric.buildActivity(EnterpriseDetailsActivity.class, intent).setup().get();
        // The comment list has an adapter only once the comments have loaded.
        waitFor(() -> comments(activity) != null);
        return activity;
    }

    static HeaderViewListAdapter comments(EnterpriseDetailsActivity activity) {
        // The list has a header view, so position 0 is the header holding the web page and
        // comments start at position 1.
        return (HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.CommentsListView)).getAdapter();
    }

    static boolean listed(int catid, int id) throws Exception {
        // The list comes back as JSON nested inside a string, so its quotes are escaped. The
        // search text therefore carries a backslash before each quote around id and the value.
        return reply(cb -> BaseAPI.GetEnterpriseList(UserPass.getInstance().getUserid(), catid, 0, cb)).contains("\\\"id\\\":\\\"" + id + "\\\"");
    }

    @Test
    public void showsThePageAndCommentsAndPostsOne() throws Exception {
        EnterpriseDetailsActivity activity = open(2);
        HeaderViewListAdapter adapter = comments(activity);
        ListView list = (ListView) activity.findViewById(R.id.CommentsListView);
        WebView web = (WebView) adapter.getView(0, null, list).findViewById(R.id.EnterpriseWebView);
        assertEquals(BaseURL.BASE_URL + "page/enterprise/3", shadowOf(web).getLastLoadedUrl());
        // The comment list stays hidden until the web view reports that the page has finished
        // loading.
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, BaseURL.BASE_URL + "page/enterprise/3");
        assertEquals(View.VISIBLE, list.getVisibility());
        for (int i = 1; i <= 3; i++) {
            Comments c = (Comments) adapter.getItem(i);
            // Seeded comments come from 访客 and have ismy 0; the user's own comment later reads 1.
            assertEquals("访客 示例企业3的第" + i + "条留言 0", c.getUsername() + " " + c.getContent() + " " + c.getIsmy());
        }

        // The count is taken before posting, so the new comment is expected at that old index.
        // With a header and three comments the count is 4, and the new comment lands at index 4.
        int count = adapter.getCount();
        ((EditText) activity.findViewById(R.id.Content)).setText("很好的公司");
        activity.findViewById(R.id.SubmitButton).performClick();
        waitForToast("成功");
        assertEquals(count + 1, adapter.getCount());
        Comments mine = (Comments) adapter.getItem(count);
        assertEquals(UserPass.getInstance().getUserName() + " 很好的公司 1", mine.getUsername() + " " + mine.getContent() + " " + mine.getIsmy());
        // A successful post also clears the input field.
        assertEquals("", ((EditText) activity.findViewById(R.id.Content)).getText().toString());
    }

    @Test
    public void sortingSendsTheTypeAndBroadcastsAndReportOpensTheReportScreen() throws Exception {
        EnterpriseDetailsActivity activity = open(0);
        int[] buttons = {R.id.zhiai, R.id.xunchang, R.id.jilei};
        String[] actions = {"ZHIAI", "YIBAN", "JILEI"};
        for (int i = 0; i < 3; i++) {
            int shown = ShadowToast.shownToastCount();
            activity.findViewById(buttons[i]).performClick();
            // Sorting answers asynchronously, so the loop waits for a new toast rather than
            // reading the latest one.
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Each button broadcasts the action paired with it in the arrays above.
            assertEquals(actions[i], sent.get(sent.size() - 1).getAction());
            for (int catid = 1; catid <= 4; catid++) {
                // Enterprise 1 is listed only under category i+2. The first button moves it to 2
                // and the last to 4, and it never stays in 1.
                assertEquals(catid == i + 2, listed(catid, 1));
            }
        }

        activity.findViewById(R.id.jubao).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report button starts ReportActivity with the enterprise's title and id as string
        // extras.
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("示例企业1", report.getStringExtra("title"));
        assertEquals("1", report.getStringExtra("companyid"));
    }

    @Test
    public void failedPostAndSortAndLeavingDismissTheDialog() throws Exception {
        EnterpriseDetailsActivity activity = open(0);
        // From here every request fails.
        unreachable();
        set(activity, R.id.Content, "很好的公司");
        // Posting and sorting both go through fails and end with the same error toast.
        fails(() -> activity.findViewById(R.id.SubmitButton).performClick());
        fails(() -> activity.findViewById(R.id.zhiai).performClick());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        // A second instance is set up and destroyed at once, and its dialog must not stay showing
        // after destroy.
        Robolectric.buildActivity(EnterpriseDetailsActivity.class, activity.getIntent()).setup().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
