/*
 * Checks the list adapters through getView alone, without a real list on screen. It reads each
 * row's text colour against the two colour resources, and whether an extra view is visible. Clicks
 * are made on fresh rows, and the intent each one starts is taken away. Enterprise rows mark
 * status 0 and the clicked rows. Notice rows mark only the clicked rows. Article rows mark status
 * 0 only. Comment rows pick the left layout only for ismy 0.
 */
package com.dratevex.ResumeArtifact.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.Comments;
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.model.MessageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView parent = new ListView(activity);
    /**
     * Three rows with statuses 0, 1 and 1; the message rows ignore the "id" key.
     */
    private static final String ROWS = "[{\"id\":\"1\",\"title\":\"A\",\"status\":0},{\"id\":\"2\",\"title\":\"B\",\"status\":1},{\"id\":\"3\",\"title\":\"C\",\"status\":1}]";

    /** Per row, recycling the previous row's view: H when the text has the title bar colour, - for the normal colour, and "v" after it when the view extra is visible. */
    private String looks(BaseAdapter adapter, int textId, int extraId) {
        StringBuilder s = new StringBuilder();
        View row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous row goes back in as the recycled view, so a colour left from an earlier
            // row would show up in the result.
            row = adapter.getView(i, row, parent);
            int colour = ((TextView) row.findViewById(textId)).getCurrentTextColor();
            s.append(colour == activity.getResources().getColor(R.color.titleBarColor) ? "H"
                    : colour == activity.getResources().getColor(R.color.hometxetcolor) ? "-" : "?");
            if (extraId != 0 && row.findViewById(extraId).getVisibility() == View.VISIBLE) s.append('v');
        }
        return s.toString();
    }

    private void click(BaseAdapter adapter, int row) {
        adapter.getView(row, null, parent).performClick();
        // Takes away the intent started by the click, so later clicks start from an empty queue.
        shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void othersCommentsUseTheLeftRowAndOwnTheRightRow() {
        CommentsBaseAdapter adapter = new CommentsBaseAdapter(activity, JSON.parseArray(
                "[{\"username\":\"访客\",\"content\":\"a\",\"ismy\":0},{\"username\":\"我\",\"content\":\"b\",\"ismy\":1},{\"username\":\"你\",\"content\":\"c\",\"ismy\":2}]", Comments.class));
        View left = adapter.getView(0, null, parent);
        assertEquals("访客 a", ((TextView) left.findViewById(R.id.comments_namel)).getText() + " " + ((TextView) left.findViewById(R.id.comments_contentl)).getText());
        // The left layout has no right-side views, so finding them gives null.
        assertNull(left.findViewById(R.id.comments_namer));
        assertEquals(0, adapter.getItemViewType(0));
        // ismy 1 and ismy 2 both take the right layout, type 1.
        for (int i = 1; i <= 2; i++) {
            View right = adapter.getView(i, null, parent);
            Comments c = (Comments) adapter.getItem(i);
            assertEquals(c.getUsername() + " " + c.getContent(), ((TextView) right.findViewById(R.id.comments_namer)).getText() + " " + ((TextView) right.findViewById(R.id.comments_contentr)).getText());
            assertNull(right.findViewById(R.id.comments_namel));
            assertEquals(1, adapter.getItemViewType(i));
        }
    }

    @Test
    public void enterpriseRowsHighlightWhenUnseenOrClickedNoticesWhenClickedArticlesByStatus() {
        EnterpriseBaseAdapter enterprises = new EnterpriseBaseAdapter(activity, JSON.parseArray(ROWS, EnterpriseResult.class));
        // Row 0 has status 0, so it is highlighted and its image is visible; rows 1 and 2 are
        // normal.
        assertEquals("Hv--", looks(enterprises, R.id.item_text, R.id.item_image));
        click(enterprises, 1);
        // Clicking row 1 makes it look like an unseen row, while row 2 stays normal.
        assertEquals("HvHv-", looks(enterprises, R.id.item_text, R.id.item_image));

        MessageBaseAdapter notices = new MessageBaseAdapter(activity, JSON.parseArray(ROWS, MessageResult.class));
        // Notice rows ignore status; both the title and the end text start normal.
        assertEquals("---", looks(notices, R.id.message_item_text, 0));
        assertEquals("---", looks(notices, R.id.message_end, 0));
        click(notices, 1);
        assertEquals("-H-", looks(notices, R.id.message_item_text, 0));
        assertEquals("-H-", looks(notices, R.id.message_end, 0));

        FunnyBaseAdapter articles = new FunnyBaseAdapter(activity, JSON.parseArray(ROWS, MessageResult.class));
        assertEquals("H--", looks(articles, R.id.funny_item_text, 0));
        click(articles, 1);
        // Article rows keep the look their status gives them after a click.
        assertEquals("H--", looks(articles, R.id.funny_item_text, 0));
    }
}
