/*
 * Dialog that has its style and spinner layout set in the constructor, so callers only need to
 * create it and call show and dismiss.
 */
package com.dratevex.ResumeArtifact.view;

import android.app.Dialog;
import android.content.Context;

import com.dratevex.ResumeArtifact.R;

/**
 * A small dialog with a spinner, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
		setContentView(R.layout.loading_dialog);
	}
}
