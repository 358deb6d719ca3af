package com.dratevex.ResumeArtifact;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratevex.ResumeArtifact.http.BaseURL;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend replacement on 127.0.0.1 once and points BaseURL at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    private static BackendServer server;
    private static int phones;

    @Before
    public void pointAtBackend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        BaseURL.BASE_URL = server.baseUrl();
        BaseURL.UPLOAD_URL = BaseURL.BASE_URL + "upload/index.php";
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A phone number no other test of this run has used. */
    public static String newPhone() {
        return String.format("1380%07d", ++phones);
    }
}
