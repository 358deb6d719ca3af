/*
 * Popup with three buttons. The two photo buttons share the caller's listener, which tells them
 * apart by view id, while cancel only dismisses. The popup spans the full width and is focusable.
 */
package com.dratevex.ResumeArtifact.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dratevex.ResumeArtifact.R;

/**
 * Asks whether the picture comes from the camera or the gallery; both buttons go to the given
 * listener, cancel closes the popup.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		// The third argument, true, makes the popup focusable, so it takes key and touch input
		// from the window below it.
		super(LayoutInflater.from(context).inflate(R.layout.select_pic_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		view.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// A black background with alpha 0xb0, so the screen below stays partly visible.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
