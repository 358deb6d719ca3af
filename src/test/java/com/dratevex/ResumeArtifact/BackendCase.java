/*
 * Shared base for the Robolectric tests. Before each test it starts the backend replacement once
 * and points BaseURL at it. Its static helpers send requests and wait for the callbacks by idling
 * the main looper, and they drive failures and read toasts. A test usually calls logInNewUser
 * first, so UserPass holds a fresh account.
 */
package com.dratevex.ResumeArtifact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.http.BaseURL;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserMessage;
import com.dratevex.ResumeArtifact.model.UserPass;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Starts the backend replacement on 127.0.0.1 once and points BaseURL at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    private static BackendServer server;
    /**
     * Counts phones handed out; it is static, so numbers don't repeat across the tests of one run.
     */
    private static int phones;

    @Before
    public void pointAtBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseURL.BASE_URL = server.baseUrl();
        // Set after BASE_URL, because it is built from it.
        BaseURL.UPLOAD_URL = BaseURL.BASE_URL + "upload/index.php";
    }

    /** Points BaseURL at a port of this machine where nothing listens, so each request fails. */
    public static void unreachable() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        // The port was free when it was bound; after the socket closes nothing listens there, so
        // connections are refused. UPLOAD_URL is left unchanged.
        BaseURL.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks are delivered on the main looper, which the test thread must idle itself;
            // without this the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs a step whose request fails: a toast follows and the loading dialog is gone. */
    public static void fails(Runnable step) throws Exception {
        int shown = ShadowToast.shownToastCount();
        step.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // getLatestDialog must not be null, so the step has to have shown the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A phone number no other test of this run has used. */
    public static String newPhone() {
        // Example: the first call gives 13800000001, which is 11 digits that start with 138.
        return String.format("1380%07d", ++phones);
    }

    /**
     * Sends one request through the given BaseAPI call and waits for its reply text, or "failure: "
     * and the message.
     */
    public static String reply(Consumer<RequestCallBack<String>> request) throws Exception {
        // A one-element array, because the callback can't assign a local variable of the enclosing
        // method.
        final String[] reply = new String[1];
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                reply[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                reply[0] = "failure: " + msg;
            }
        });
        // Failures also set the slot, so this returns for both outcomes, or times out.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Registers a new user, logs it in and keeps it in UserPass; gives its phone. */
    public static String logInNewUser() throws Exception {
        String phone = newPhone();
        reply(cb -> BaseAPI.GetUserRegister(phone, "u@b.com", "secret", cb));
        String login = reply(cb -> BaseAPI.GetUserLogin(phone, "secret", cb));
        // The reply is parsed twice: first the envelope, then its result text as the user record.
        // Only userid and username are copied.
        UserMessage user = JSON.parseObject(JSON.parseObject(login, UserAll.class).getResult(), UserMessage.class);
        UserPass.getInstance().setUserid(user.getUserid());
        UserPass.getInstance().setUserName(user.getUsername());
        return phone;
    }

    public static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void waitForToast(final String text) throws Exception {
        // Compares with the latest toast only, so an older toast with the same text doesn't count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent waitForStarted(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Peek waits without consuming; get then removes that intent, so the next call sees the
        // one after it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
