/*
 * Tests ResumeActivity for a logged-in account. Each resume section must open
 * PersonalInformationActivity with its key and the url the GetKeyValue API returned for that key.
 * The shield popup must hide a company from the enterprise list, or stay open when the name is
 * unknown. With the backend unreachable, the loading dialog must close, the sections must refuse
 * to open, and a shield attempt shows the dialog until its request fails.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseList;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResumeActivityTest extends BackendCase {

    private static String result(String reply) {
        return JSON.parseObject(reply, EnterpriseList.class).getResult();
    }

    /**
     * Returns the result text of one enterprise list request; it is called before and after
     * shielding to see whether a title is still listed.
     */
    private static String firstEnterprisePage(int uid) throws Exception {
        return result(reply(cb -> BaseAPI.GetEnterpriseList(uid, 1, 0, cb)));
    }

    private static void shield(ResumeActivity a, String title, String toast) throws Exception {
        a.findViewById(R.id.ShieldingCompanies).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.EditText)).setText(title);
        popup.getContentView().findViewById(R.id.popOk).performClick();
        waitForToast(toast);
    }

    @Test
    public void sectionsOpenTheirPagesAndShieldPopupShields() throws Exception {
        logInNewUser();
        int uid = UserPass.getInstance().getUserid();
        // The url table comes straight from the GetKeyValue API, so the comparison below does not
        // depend on how the urls are built.
        JSONObject urls = JSON.parseObject(result(reply(cb -> BaseAPI.GetKeyValue(uid, cb))));

        ResumeActivity a = Robolectric.setupActivity(ResumeActivity.class);
        // The second test shows that sections open only once their urls have loaded, so this waits
        // for the loading dialog to close before clicking.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // views and keys are paired by index, not by name: for example, WorkView opens practiceurl
        // and TrainingView opens eduurl.
        int[] views = {R.id.ObjectiveView, R.id.WorkView, R.id.ProjectView, R.id.TrainingView,
                R.id.LearningView, R.id.PracticeView, R.id.OtherView, R.id.SeeResume};
        String[] keys = {"joburl", "practiceurl", "projecturl", "eduurl", "learnurl",
                "experienceurl", "otherurl", "previewurl"};
        for (int i = 0; i < views.length; i++) {
            a.findViewById(views[i]).performClick();
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(PersonalInformationActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(keys[i], page.getStringExtra("GetKeyValue"));
            assertEquals(urls.getString(keys[i]), page.getStringExtra("GetKeyValueUrl"));
        }
        a.findViewById(R.id.PersonalInformationView).performClick();
        assertEquals(PersonalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The surrounding quotes make the match exact, so a longer title such as "示例企业31" cannot
        // count as "示例企业3".
        assertTrue(firstEnterprisePage(uid).contains("\"示例企业3\""));
        shield(a, "示例企业3", "屏蔽成功!!!");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(firstEnterprisePage(uid).contains("\"示例企业3\""));

        // An unknown name leaves the popup showing, whereas the successful shield above dismissed
        // it.
        shield(a, "不存在的企业", "屏蔽的公司不存在!!!");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void failedRequestsCloseTheDialogAndSectionsWaitForTheirUrls() throws Exception {
        logInNewUser();
        unreachable();
        ResumeActivity a = Robolectric.setupActivity(ResumeActivity.class);
        waitForToast("网络错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.ObjectiveView).performClick();
        assertEquals("获取简历信息失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.ShieldingCompanies).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popOk).performClick();
        // The dialog appears as soon as OK is tapped and must then close by itself once the
        // request fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
