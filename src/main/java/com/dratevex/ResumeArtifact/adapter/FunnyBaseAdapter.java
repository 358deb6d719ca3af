/*
 * Feeds a ListView with MessageResult rows, each showing a dot image, the title and an arrow. The
 * title colour depends only on the item's status: 0 gives titleBarColor and any other value gives
 * hometxetcolor. Clicking a row starts FunnyDetailsActivity with that item's url under the key
 * "Postion". SetFunnyData replaces the list, while AddSetFunnyData appends to the list already
 * held.
 */
package com.dratevex.ResumeArtifact.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.MessageResult;
import com.dratevex.ResumeArtifact.ui.FunnyDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FunnyBaseAdapter extends BaseAdapter {

	private Context						mContext;
	private List<MessageResult>			list;
	private LayoutInflater				inflater;
	private MessageResult				funny;
	private List<Integer>				selectedPosition	= new ArrayList<Integer>();

	public FunnyBaseAdapter(Context context, List<MessageResult> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	public void SetFunnyData(List<MessageResult> lists) {
		// Only the reference is stored, so later changes the caller makes to the list appear on
		// the next redraw.
		this.list = lists;
		notifyDataSetChanged();
	}

	public void AddSetFunnyData(List<MessageResult> lists) {
		// The list is changed in place, so it must accept addAll; a fixed-size list throws here.
		this.list.addAll(lists);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int sPostion) {
		return list.get(sPostion);
	}

	@Override
	public long getItemId(int sPostion) {
		// The position doubles as the id.
		return sPostion;
	}

	@Override
	public View getView(final int Postion, View convertView, ViewGroup parent) {
		// funny is a field that every row overwrites, so the click handler uses the Url local
		// below and never this field.
		funny = list.get(Postion);
		ViewHolderFunny viewHolderFunny = null;
		if (convertView == null) {
			viewHolderFunny = new ViewHolderFunny();
			convertView = inflater.inflate(R.layout.funnyt_item, null);
			viewHolderFunny.imageView = (ImageView) convertView.findViewById(R.id.funny_start);
			viewHolderFunny.textView = (TextView) convertView.findViewById(R.id.funny_item_text);
			viewHolderFunny.endImage = (ImageView) convertView.findViewById(R.id.funny_end);
			convertView.setTag(viewHolderFunny);
		} else {
			viewHolderFunny = (ViewHolderFunny) convertView.getTag();
		}
		// The final local holds this row's URL, so a later click still opens this row after the
		// field has moved on.
		final String Url = funny.getUrl();
		viewHolderFunny.imageView.setImageResource(R.drawable.dian);
		viewHolderFunny.textView.setText(funny.getTitle());
		viewHolderFunny.endImage.setImageResource(R.drawable.xiangyou);
		// Both branches set the colour, so a recycled row never keeps the previous item's colour.
		if (funny.getStatus() == 0) {
			viewHolderFunny.textView.setTextColor(mContext.getResources().getColor(R.color.titleBarColor));
		} else {
			viewHolderFunny.textView.setTextColor(mContext.getResources().getColor(R.color.hometxetcolor));
		}
		// A new listener is set on each bind, so a recycled row opens the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FunnyDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The URL travels under the key "Postion", which FunnyDetailsActivity must read.
				bundle.putString("Postion", Url);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				selectedPosition.add(Postion);
				notifyDataSetChanged();
			}

		});
		return convertView;
	}

	static class ViewHolderFunny {
		private ImageView	imageView;
		private ImageView	endImage;
		private TextView	textView;
	}
}
