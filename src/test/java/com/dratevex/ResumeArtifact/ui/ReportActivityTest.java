/*
 * Starts ReportActivity with a title and a company id, fills in a phone and a reason, sends the
 * report and waits for a new toast. An accepted report finishes the screen, while a refused one
 * leaves it open.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReportActivityTest extends BackendCase {

    static ReportActivity report(String companyid) throws Exception {
        Intent intent = new Intent().putExtra("title", "示例企业" + companyid).putExtra("companyid", companyid);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("示例企业" + companyid, ((TextView) activity.findViewById(R.id.catTitle)).getText().toString());
        ((EditText) activity.findViewById(R.id.userPhone)).setText(newPhone());
        ((EditText) activity.findViewById(R.id.SendReportMsg)).setText("虚假招聘");
        // Taking the toast count before the click lets waitFor tell a fresh toast from an earlier
        // one, because the reply arrives later.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.SendReportBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return activity;
    }

    @Test
    public void acceptedReportToastsAndCloses() throws Exception {
        ReportActivity activity = report("5");
        assertEquals("举报成功！！！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportOfAnUnknownCompanyToastsAndStays() throws Exception {
        // Company "99" is refused, so the failure toast shows and the activity stays open.
        ReportActivity activity = report("99");
        assertEquals("举报失败！！！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
