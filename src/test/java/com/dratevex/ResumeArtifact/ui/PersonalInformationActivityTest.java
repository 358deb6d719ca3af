/*
 * Drives PersonalInformationActivity under Robolectric by starting it with an intent that carries
 * a key and a url. The tests check that the key chooses the title text and whether the url is
 * loaded into the WebView. A second test takes the WebChromeClient the activity installed and
 * calls its JavaScript alert and file chooser hooks directly. It follows each hook through to the
 * dialog button press or activity result that completes it.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

public class PersonalInformationActivityTest extends BackendCase {

    /**
     * Builds the activity through create, start, resume and visible, so the title and WebView are
     * already set when this returns; every call gives a fresh instance.
     */
    private PersonalInformationActivity open(String key, String url) {
        Intent intent = new Intent().putExtra("GetKeyValue", key).putExtra("GetKeyValueUrl", url);
        return Robolectric.buildActivity(PersonalInformationActivity.class, intent).setup().get();
    }

    private static String title(PersonalInformationActivity a) {
        return ((TextView) a.findViewById(R.id.title_text)).getText().toString();
    }

    private static WebView web(PersonalInformationActivity a) {
        return (WebView) a.findViewById(R.id.KeyWebView);
    }

    @Test
    public void titleAndPageFollowTheKey() {
        String url = "http://h/page/learn";
        PersonalInformationActivity a = open("learnurl", url);
        assertEquals("教育经历", title(a));
        assertEquals(url, shadowOf(web(a)).getLastLoadedUrl());

        a = open("aboutusurl", "http://h/page/about");
        assertEquals("关于我们", title(a));
        assertEquals("http://h/page/about", shadowOf(web(a)).getLastLoadedUrl());

        // A key outside the known ones still gets a title, but nothing is loaded, so the last
        // loaded url stays null.
        a = open("nokey", "http://h/page/x");
        assertEquals("企业邀约", title(a));
        assertNull(shadowOf(web(a)).getLastLoadedUrl());
        // Builds a second instance from the same intent and destroys it, then expects the most
        // recent dialog to be hidden after destruction.
        Robolectric.buildActivity(PersonalInformationActivity.class, a.getIntent()).setup().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void jsAlertShowsDialogAndFileChooserStartsPicker() throws Exception {
        PersonalInformationActivity a = open("joburl", "http://h/page/job");
        WebChromeClient client = shadowOf(web(a)).getWebChromeClient();
        final boolean[] confirmed = new boolean[1];
        // The JsResult copies the result it is finished with into confirmed[0], so the array shows
        // whether the alert was confirmed.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(client.onJsAlert(web(a), "http://x/", "请先填写姓名", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先填写姓名", shadowOf(dialog).getMessage().toString());
        assertFalse(confirmed[0]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before confirmed is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // The one-argument openFileChooser is found by reflection on the client's own class, so
        // the test can call it through a plain WebChromeClient reference.
        Method chooser = client.getClass().getMethod("openFileChooser", ValueCallback.class);
        chooser.setAccessible(true);
        final Uri[] received = new Uri[1];
        chooser.invoke(client, (ValueCallback<Uri>) uri -> received[0] = uri);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent picker = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Sending RESULT_OK with a content Uri back to the activity must pass that same Uri to the
        // callback.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, received[0]);
    }
}
