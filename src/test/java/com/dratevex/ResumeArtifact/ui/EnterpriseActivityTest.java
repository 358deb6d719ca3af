/*
 * Drives the four-tab enterprise screen against the test backend. It checks which enterprises each
 * tab lists, that pull-down reloads, and that scrolling to the end appends the next page.
 * Enterprises are sorted into types through the API before the activity starts, so the tabs show
 * that arrangement on their first load. The helpers find a tab's fragment by the tag the support
 * pager adapter gives it, switch to that tab, and wait until its list has an adapter before
 * reading titles. Failure paths switch the backend off and back on between steps.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EnterpriseActivityTest extends BackendCase {

    /**
     * Sorts each given enterprise into type typeid for the logged-in user. It sends one request
     * per id, in the order given.
     */
    static void sort(int typeid, int... ids) throws Exception {
        for (int id : ids) {
            reply(cb -> BaseAPI.UpdateEnterpriseType(UserPass.getInstance().getUserid(), typeid, id, cb));
        }
    }

    /**
     * Returns null until the pager has created page i, which is why callers wait on it first.
     */
    static EnterpriseActivity fragment(ViewpagerIndicatorActivity activity, int i) {
        return (EnterpriseActivity) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    /** The filled list of tab i, after switching the pager to it. */
    static ListView tab(ViewpagerIndicatorActivity activity, int i) throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(i);
        // The fragment appears only after the page switch takes effect, so wait before touching
        // its view. Then wait again, because the list gets its adapter only once its data has
        // arrived.
        waitFor(() -> fragment(activity, i) != null);
        final ListView list = (ListView) fragment(activity, i).getView().findViewById(R.id.enterprise_listView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static String titles(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Drops the first four characters of each title and keeps the number, so 示例企业11
            // becomes "11".
            s.append(((EnterpriseResult) list.getAdapter().getItem(i)).getTitle().substring(4)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void fourTabsListTheirCategoriesAndPullDownReloads() throws Exception {
        logInNewUser();
        // Types 1 to 3 show on tabs 1 to 3, and every enterprise left unsorted stays on tab 0.
        sort(1, 11);
        sort(2, 12);
        sort(3, 13, 14);
        ViewpagerIndicatorActivity activity = Robolectric.setupActivity(ViewpagerIndicatorActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        String[] names = {"新增企业", "挚爱企业", "寻常企业", "鸡肋企业"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], pager.getAdapter().getPageTitle(i));
        }
        assertEquals(4, pager.getAdapter().getCount());
        // Tab 0 shows one page of ten, 1 to 10, because 11 to 14 were sorted away.
        assertEquals("1 2 3 4 5 6 7 8 9 10", titles(tab(activity, 0)));
        assertEquals("11", titles(tab(activity, 1)));
        assertEquals("12", titles(tab(activity, 2)));
        assertEquals("13 14", titles(tab(activity, 3)));

        ListView list = tab(activity, 0);
        assertEquals("1 2 3 4 5 6 7 8 9 10", titles(list));
        // Once enterprise 1 is sorted too, the reload skips 1 and 11 to 14, so the tenth unsorted
        // row is 15.
        sort(1, 1);
        fragment(activity, 0).onRefresh();
        assertEquals("刷新完成!!!", ShadowToast.getTextOfLatestToast());
        // The toast comes before the new rows arrive, so the title check waits for the list to
        // change.
        waitFor(() -> titles(list).startsWith("2 "));
        assertEquals("2 3 4 5 6 7 8 9 10 15", titles(list));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOfTheSameTab() throws Exception {
        logInNewUser();
        // Twelve enterprises in type 1 make tab 1 span two pages of ten.
        sort(1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        ViewpagerIndicatorActivity activity = Robolectric.setupActivity(ViewpagerIndicatorActivity.class);
        final ListView list = tab(activity, 1);
        assertEquals("1 2 3 4 5 6 7 8 9 10", titles(list));
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports rows 0 to 9 visible out of 10, which is the end of the list, then goes idle.
        // That pair makes the fragment request the next page.
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12", titles(list));

        // After a refresh the list is back to one page, and the next load-more must fetch page two
        // again rather than a later page.
        fragment(activity, 1).onRefresh();
        waitFor(() -> list.getAdapter().getCount() == 10);
        scroll.onScroll(list, 0, 10, 10);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12", titles(list));
    }

    @Test
    public void failuresDismissTheDialogAndToastAndPullDownRetries() throws Exception {
        logInNewUser();
        // From here every request fails until pointAtBackend is called.
        unreachable();
        ViewpagerIndicatorActivity activity = Robolectric.setupActivity(ViewpagerIndicatorActivity.class);
        waitFor(() -> fragment(activity, 0) != null);
        // The loading dialog must be dismissed after the failed first load.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        final ListView list = (ListView) fragment(activity, 0).getView().findViewById(R.id.enterprise_listView);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // An idle scroll is sent to a list that never loaded, without any onScroll before it.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        pointAtBackend();
        fragment(activity, 0).onRefresh();
        waitFor(() -> list.getAdapter() != null);
        assertEquals("1 2 3 4 5 6 7 8 9 10", titles(list));
        unreachable();
        scroll.onScroll(list, 0, 10, 10);
        // Loading the next page while unreachable goes through fails and leaves the error toast.
        fails(() -> scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
