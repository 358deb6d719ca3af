/*
 * Feeds a ListView with EnterpriseResult rows that show a title, a leading marker image and an
 * arrow. A row is highlighted, with the marker shown and the title in titleBarColor, when its
 * status is 0 or when its position has been clicked while this adapter is alive. Clicking a row
 * opens EnterpriseDetailsActivity with the row's url, title and id, records the position and
 * redraws. setEnterPriseData replaces the list, while addEnterPriseData appends to the list
 * already held.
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
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.ui.EnterpriseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBaseAdapter extends BaseAdapter {
	private Context				mContext;
	private List<EnterpriseResult>	lists;
	private LayoutInflater		inflater	= null;
	private EnterpriseResult	enterprise;
	private String				EnterpriseURL;
	private int					IsSeek;
	private Boolean				flag;
	/**
	 * 用于存放点击条目的标志
	 */
	private List<Integer>		selectedPosition	= new ArrayList<Integer>();

	public EnterpriseBaseAdapter(Context context, List<EnterpriseResult> lists) {
		this.lists = lists;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 设置数据源
	 * 
	 * @param enterPriseList
	 */
	public void setEnterPriseData(List<EnterpriseResult> enterPriseList) {
		this.lists = enterPriseList;
		notifyDataSetChanged();
	}

	/**
	 * 追加数据
	 */
	public void addEnterPriseData(List<EnterpriseResult> enterPriseList) {
		// addAll changes the held list in place, and that list may be the caller's own; a
		// fixed-size list such as one from Arrays.asList throws UnsupportedOperationException
		// here.
		this.lists.addAll(enterPriseList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int postion) {
		return lists.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The position doubles as the id.
		return postion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// enterprise, IsSeek and flag are fields shared by every call, so each bind overwrites
		// them.
		enterprise = lists.get(position);
		IsSeek = enterprise.getStatus();
		if (IsSeek == 0) {
			flag = true;
		} else {
			flag = false;
		}
		ViewHolderEnterprise viewHolderEnterprise = null;
		if (convertView == null) {
			viewHolderEnterprise = new ViewHolderEnterprise();
			convertView = inflater.inflate(R.layout.enterprise_item, null);
			viewHolderEnterprise.textView = (TextView) convertView.findViewById(R.id.item_text);
			viewHolderEnterprise.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			viewHolderEnterprise.endimage = (ImageView) convertView.findViewById(R.id.item_end_image);
			convertView.setTag(viewHolderEnterprise);
		} else {
			viewHolderEnterprise = (ViewHolderEnterprise) convertView.getTag();
		}
		viewHolderEnterprise.textView.setText(enterprise.getTitle());
		viewHolderEnterprise.imageView.setVisibility(View.GONE);
		viewHolderEnterprise.endimage.setImageResource(R.drawable.xiangyou);
		EnterpriseURL = enterprise.getUrl();
		// For example, status 0 is always highlighted, status 2 at position 3 is highlighted once
		// row 3 has been clicked, and any other row is plain. Both branches set visibility and
		// colour, so a recycled row never keeps the previous row's look.
		if (flag == true || selectedPosition.contains(position)) {
			viewHolderEnterprise.imageView.setVisibility(View.VISIBLE);
			viewHolderEnterprise.textView.setTextColor(mContext.getResources().getColor(R.color.titleBarColor));
		} else {
			viewHolderEnterprise.imageView.setVisibility(View.GONE);
			viewHolderEnterprise.textView.setTextColor(mContext.getResources().getColor(R.color.hometxetcolor));
		}
		// Keep this row's item; the fields are overwritten by later rows
		final EnterpriseResult clickedEnterprise = enterprise;
		final String clickedUrl = EnterpriseURL;
		// The listener is replaced on each bind, so a recycled row opens its current item and
		// records its current position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, EnterpriseDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The URL travels under the key "Postion", so the details activity must read that
				// exact key.
				bundle.putString("Postion", clickedUrl);
				bundle.putString("title", clickedEnterprise.getTitle());
				bundle.putString("companyid", clickedEnterprise.getId());
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				selectedPosition.add(position);
				// The redraw shows the new highlight on this row.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	static class ViewHolderEnterprise {
		ImageView	imageView;
		ImageView	endimage;
		TextView	textView;
	}
}
