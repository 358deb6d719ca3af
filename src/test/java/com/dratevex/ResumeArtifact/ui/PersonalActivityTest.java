/*
 * Tests the personal-info part of the resume. The screen loads the saved resume into text fields
 * and spinners, picks a residence through a two-level list dialog, and takes a photo through
 * camera and crop results before uploading it. It also validates the birth date before saving and
 * refuses to save a resume that failed to load. Data is seeded and read back through BaseAPI on
 * the test backend, so each check covers the full round trip. Media is registered at the
 * MediaStore authority so the camera path gets answers.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.http.BaseURL;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PersonalActivityTest extends BackendCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PersonalActivity open() throws Exception {
        PersonalActivity a = Robolectric.setupActivity(PersonalActivity.class);
        // The screen shows a dialog while the resume loads, and it is ready once that dialog is
        // gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static com.alibaba.fastjson.JSONObject resume(int uid) throws Exception {
        // The reply is parsed into UserAll, whose result is itself a JSON string, so it is parsed
        // a second time to reach the resume fields.
        return JSON.parseObject(JSON.parseObject(reply(cb -> BaseAPI.GetResumeDetail(uid, cb)), UserAll.class).getResult());
    }

    /** Answers MediaStore.scanFile, which the camera intent's file:// output goes through (targetSdk 22). */
    public static class Media extends ContentProvider {
        /**
         * Returning true reports the provider as ready. The other methods answer with an empty
         * Bundle, null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void loadsPicksCityUploadsPhotoAndSaves() throws Exception {
        logInNewUser();
        int uid = UserPass.getInstance().getUserid();
        // Seeds every field the screen shows, with birth written as year-month-day without
        // padding.
        JSONObject info = new JSONObject().put("userid", uid).put("fullname", "张三").put("sex", "女")
                .put("education", "本科").put("birth", "1991-3-4").put("marriage", "未婚")
                .put("party", "中共党员").put("residence", "北京市/北京市");
        reply(cb -> BaseAPI.UpdateResume(info, cb));

        PersonalActivity a = open();
        assertEquals("张三", text(a, R.id.username));
        // The stored birth 1991-3-4 is split at the dashes into three fields.
        assertEquals("1991", text(a, R.id.birth_year));
        assertEquals("3", text(a, R.id.birth_month));
        assertEquals("4", text(a, R.id.birth_day));
        assertEquals("女", ((Spinner) a.findViewById(R.id.sex)).getSelectedItem());
        assertEquals("本科", ((Spinner) a.findViewById(R.id.degree)).getSelectedItem());
        assertEquals("未婚", ((Spinner) a.findViewById(R.id.marriage)).getSelectedItem());
        assertEquals("中共党员", ((Spinner) a.findViewById(R.id.identity)).getSelectedItem());
        assertEquals("北京市/北京市", text(a, R.id.live));

        a.findViewById(R.id.live).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = (ListView) picker.findViewById(R.id.listview);
        // The picker first lists 34 provinces. Clicking one replaces the list with its cities, and
        // clicking a city writes province/city into the field and closes the dialog.
        assertEquals(34, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        // Item 2 is 河北省, whose first city is 石家庄市. Clicking item 1 then picks 唐山市.
        assertEquals("石家庄市", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(1);
        assertEquals("河北省/唐山市", text(a, R.id.live));
        assertFalse(picker.isShowing());

        // The provider must be registered before the camera path runs.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        a.findViewById(R.id.img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.takePhotoBtn).performClick();
        // Taking a photo starts the camera for a result. An OK result then starts the crop action,
        // and the crop's result carries the bitmap in the data extra.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // A crop result starts the upload under a loading dialog, which closes when the upload
        // ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());

        a.findViewById(R.id.send).performClick();
        waitForToast("个人信息保存成功");
        // A successful save finishes the screen.
        assertTrue(a.isFinishing());

        com.alibaba.fastjson.JSONObject saved = resume(uid);
        assertEquals("张三", saved.getString("fullname"));
        assertEquals("1991-3-4", saved.getString("birth"));
        assertEquals("河北省/唐山市", saved.getString("residence"));
        String url = saved.getString("photo");
        // The uploaded photo is served from under files/ on the backend.
        assertTrue(url, url.startsWith(BaseURL.BASE_URL + "files/"));
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = con.getInputStream();
        int length = in.readAllBytes().length;
        in.close();
        assertTrue(length > 0);
        // The downloaded byte count equals the size of temphead.jpg in the app's files directory,
        // so that file is what was uploaded.
        assertEquals(new File(a.getFilesDir(), "temphead.jpg").length(), length);
    }

    @Test
    public void birthDateRulesAndSpinnerIndex() throws Exception {
        PersonalActivity a = open();
        // The three birth fields are cleared so setBirthEdit starts from empty fields.
        for (int id : new int[] {R.id.birth_year, R.id.birth_month, R.id.birth_day}) {
            set(a, id, "");
        }
        a.setBirthEdit("");
        // Neither an empty string nor a two-part date fills the fields, and getBirthString then
        // gives 1990-1-1.
        a.setBirthEdit("2000-1");
        assertEquals("1990-1-1", a.getBirthString());
        // A full date fills all three fields and reads back unchanged.
        a.setBirthEdit("2001-2-3");
        assertEquals("2001", text(a, R.id.birth_year));
        assertEquals("2001-2-3", a.getBirthString());

        String[] sexes = {"男", "女"};
        assertEquals(1, a.index(sexes, "女"));
        // index returns the position of the value. It returns 0 when the value is absent or empty,
        // or when the array is null.
        assertEquals(0, a.index(sexes, "未知"));
        assertEquals(0, a.index(sexes, ""));
        assertEquals(0, a.index(null, "女"));

        // Each pair breaks one rule: empty month, empty day, month 13, day 32, and a month beyond
        // the int range.
        String[][] bad = {{"", "1"}, {"1", ""}, {"13", "1"}, {"1", "32"}, {"99999999999", "1"}};
        for (String[] md : bad) {
            set(a, R.id.birth_month, md[0]);
            set(a, R.id.birth_day, md[1]);
            Dialog before = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            a.findViewById(R.id.send).performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("出生日期格式错误", ShadowToast.getTextOfLatestToast());
            // Each bad pair must produce exactly one new toast and no new dialog, so the date is
            // rejected without the loading dialog ever showing.
            assertSame(before, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void aResumeThatFailedToLoadIsNotOverwritten() throws Exception {
        logInNewUser();
        unreachable();
        PersonalActivity a = open();
        assertEquals("获取简历信息失败", ShadowToast.getTextOfLatestToast());
        // The backend is reachable again, but the screen still holds the failed load.
        pointAtBackend();
        set(a, R.id.birth_month, "1");
        set(a, R.id.birth_day, "1");
        Dialog before = ShadowDialog.getLatestDialog();
        // The toasts are reset so the toast checked below must come from this click.
        ShadowToast.reset();
        a.findViewById(R.id.send).performClick();
        assertEquals("获取简历信息失败", ShadowToast.getTextOfLatestToast());
        // No new dialog appears, so saving is refused on the client and the server copy is left as
        // it was.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
