/*
 * Feeds a ListView with MessageResult rows that show a title and an add time. Both texts turn
 * titleBarColor once that position has been clicked while this adapter is alive, and stay
 * hometxetcolor until then. A click starts MessageDetailsActivity with the row's url under the key
 * "Postion", records the position and redraws so the new colour shows. SetMessageData replaces the
 * list, while AddSetMessageData appends to the list already held.
 */
package com.dratevex.ResumeArtifact.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.MessageResult;
import com.dratevex.ResumeArtifact.ui.MessageDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageBaseAdapter extends BaseAdapter {

	private Context							mContext;
	private List<MessageResult>				MessageList;
	private LayoutInflater					inflater;
	private MessageResult					message;
	private String							MessageDetailsURL;
	/**
	 * Entries are list positions, not items, and nothing clears them, so they carry over when
	 * SetMessageData swaps the list. A repeated click adds a duplicate, which contains treats the
	 * same way.
	 */
	private List<Integer>					selectedPosition	= new ArrayList<Integer>();

	public MessageBaseAdapter(Context context, List<MessageResult> MessageList) {
		this.mContext = context;
		this.MessageList = MessageList;
		inflater = LayoutInflater.from(mContext);
	}

	public void SetMessageData(List<MessageResult> lists) {
		// Only the reference is kept, so later edits by the caller show on the next redraw.
		this.MessageList = lists;
		notifyDataSetChanged();
	}

	public void AddSetMessageData(List<MessageResult> lists) {
		// addAll changes the held list in place, so a fixed-size list throws here.
		this.MessageList.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return MessageList.size();
	}

	@Override
	public Object getItem(int Postion) {
		return MessageList.get(Postion);
	}

	@Override
	public long getItemId(int Postion) {
		// The position doubles as the id.
		return Postion;
	}

	@Override
	public View getView(final int Postion, View convertView, ViewGroup parent) {
		// message and MessageDetailsURL are fields shared by every call, so each row overwrites
		// them.
		message = MessageList.get(Postion);
		boolean isSeek = false;
		ViewHolderMessage viewMessageMessage = null;
		if (convertView == null) {
			viewMessageMessage = new ViewHolderMessage();
			convertView = inflater.inflate(R.layout.message_item, null);
			viewMessageMessage.imageView = (ImageView) convertView.findViewById(R.id.message_start);
			viewMessageMessage.textView = (TextView) convertView.findViewById(R.id.message_item_text);
			viewMessageMessage.textView.setTextColor(Color.BLACK);
			viewMessageMessage.TimeText = (TextView) convertView.findViewById(R.id.message_end);
			convertView.setTag(viewMessageMessage);
		} else {
			viewMessageMessage = (ViewHolderMessage) convertView.getTag();
		}
		MessageDetailsURL = message.getUrl();
		viewMessageMessage.textView.setText(message.getTitle());
		// The add time is shown as the raw string the item returns.
		viewMessageMessage.TimeText.setText(message.getAddtime());
		// For example, after a click on position 2, both texts of row 2 use titleBarColor, while
		// row 3 stays hometxetcolor. Both branches set both colours, so a recycled row never keeps
		// its old colours.
		if (isSeek || selectedPosition.contains(Postion)) {
			viewMessageMessage.textView.setTextColor(mContext.getResources().getColor(R.color.titleBarColor));
			viewMessageMessage.TimeText.setTextColor(mContext.getResources().getColor(R.color.titleBarColor));
		} else {
			viewMessageMessage.textView.setTextColor(mContext.getResources().getColor(R.color.hometxetcolor));
			viewMessageMessage.TimeText.setTextColor(mContext.getResources().getColor(R.color.hometxetcolor));
		}
		// Keep this row's URL; the field is overwritten by later rows
		final String detailsUrl = MessageDetailsURL;
		// The listener is replaced on each bind, so a recycled row opens its current URL and
		// records its current position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MessageDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Postion", detailsUrl);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				selectedPosition.add(Postion);
				// The redraw recolours this row right away, before the user returns from the
				// details screen.
				notifyDataSetChanged();
			}

		});
		return convertView;
	}

	static class ViewHolderMessage {
		private ImageView	imageView;
		private TextView	textView;
		private TextView	TimeText;
	}
}
