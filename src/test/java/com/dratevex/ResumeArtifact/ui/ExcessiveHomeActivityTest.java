/*
 * Checks that the splash screen waits one second on the main looper, then starts the login screen
 * and finishes itself.
 */
package com.dratevex.ResumeArtifact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratevex.ResumeArtifact.BackendCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ExcessiveHomeActivityTest extends BackendCase {

    @Test
    public void opensLoginAfterOneSecondAndFinishes() {
        ExcessiveHomeActivity activity = Robolectric.setupActivity(ExcessiveHomeActivity.class);
        // At 900 ms nothing has started yet, and the further 100 ms crosses the one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), WelComeActivityTest.next(activity));
        assertTrue(activity.isFinishing());
    }
}
