/*
 * Feeds a ListView from a list of Comments and shows each entry's username and content in one of
 * two row layouts, chosen by its ismy value. getItemViewType and getView use the same test (ismy 0
 * versus any other value), so a recycled view handed to getView always comes from the matching
 * layout and its cached holder fits it. addCommentData swaps in a new list and asks the list view
 * to redraw.
 */
package com.dratevex.ResumeArtifact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.model.Comments;

import java.util.List;

public class CommentsBaseAdapter extends BaseAdapter {
	private Context			mContext;
	private LayoutInflater	inflater;
	private List<Comments>	lists;
	private Comments		comments;
	private int				isme;
	private boolean			isName;

	public CommentsBaseAdapter(Context context, List<Comments> lists) {
		this.mContext = context;
		this.lists = lists;
		inflater = LayoutInflater.from(mContext);
		notifyDataSetInvalidated();
	}
	
	public void addCommentData(List<Comments> lists){
		// Only the reference is stored, so later changes the caller makes to this list appear on
		// the next redraw.
		this.lists = lists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count follows whichever list is held now; a null list from the constructor or
		// addCommentData makes this throw.
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when addCommentData brings in a different
		// list.
		return position;
	}

	// Own comments and others' comments use different layouts, so recycled views must not be mixed
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, ismy 0 gives type 0 and the comments_iteml layout, while ismy 1 or -1 gives
		// type 1 and the comments_itemr layout.
		return lists.get(position).getIsmy() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderComment comment = null;
		// comments, isme and isName are fields that every call overwrites, so they only hold this
		// row's values during this call.
		comments = lists.get(position);
		isme = comments.getIsmy();
		if (isme == 0) {
			isName = false;
		} else {
			isName = true;
		}
		if (convertView == null) {
			comment = new ViewHolderComment();
			if (isName) {
				// With a null parent, the list view attaches the inflated row itself when getView
				// returns.
				convertView = inflater.inflate(R.layout.comments_itemr, null, false);
				comment.CommentsName = (TextView) convertView.findViewById(R.id.comments_namer);
				comment.CommentsContent = (TextView) convertView.findViewById(R.id.comments_contentr);
			} else {
				convertView = inflater.inflate(R.layout.comments_iteml, null, false);
				comment.CommentsName = (TextView) convertView.findViewById(R.id.comments_namel);
				comment.CommentsContent = (TextView) convertView.findViewById(R.id.comments_contentl);
			}
			// The tag caches the holder, so a reused row skips the findViewById lookups.
			convertView.setTag(comment);
		} else {
			comment = (ViewHolderComment) convertView.getTag();
		}
		comment.CommentsName.setText(comments.getUsername());
		comment.CommentsContent.setText(comments.getContent());
		return convertView;
	}

	static class ViewHolderComment {
		private TextView	CommentsName;
		private TextView	CommentsContent;
	}

}
