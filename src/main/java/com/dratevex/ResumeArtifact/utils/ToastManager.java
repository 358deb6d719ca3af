/*
 * Shows toasts through one shared instance, which keeps the last toast so that the next one
 * replaces it.
 */
package com.dratevex.ResumeArtifact.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts, one at a time.
 */
public class ToastManager {

	private static final ToastManager instance = new ToastManager();

	private Toast toast;

	private ToastManager() {
	}

	public static ToastManager getInstance() {
		return instance;
	}

	public void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public void showToast(Context context, String text, int duration) {
		if (toast != null) {
			// Cancelling first stops toasts from queuing up one after another. Tests count and
			// read the toasts shown here.
			toast.cancel();
		}
		toast = Toast.makeText(context, text, duration);
		toast.show();
	}
}
