/*
 * Lists notes as rows with a title and up to three thumbnails, and offers a check mode for
 * deleting several notes at once. Row taps go to NoteCheckClickListener. Outside check mode it
 * forwards the position to the NoteItemCallback; in check mode it records each chosen row's id and
 * position in selectedIds and selectedPositions. deleteSelected reads those lists, starts one
 * DeleteNoteTask thread per note, removes the notes locally at once and clears the selection. The
 * tasks report back through the DeleteHandler held in handler, and setMode is the way callers
 * switch check mode and the all-selected state.
 */
package com.belvimex.hxticool.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.tools.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class NoteAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list, held by reference; deleteSelected removes items from it or clears it
	 * directly.
	 */
	ArrayList items;
	NoteItemCallback callback;
	private AsyncImageLoader imageLoader;
	/**
	 * checkMode shows the check boxes and makes row taps toggle selection. allSelected ticks every
	 * row and makes deleteSelected delete the whole list.
	 */
	boolean checkMode = false;
	boolean allSelected = false;
	/**
	 * String lists kept in step by NoteCheckClickListener: selectedIds holds each chosen row's
	 * getRank() and selectedPositions holds its position, added and removed together.
	 */
	List selectedIds;
	List selectedPositions;
	/**
	 * Overwritten in the constructor with the first item's getLink().
	 */
	String firstItemId = "1";
	String imageBaseUrl = "http://dev.appserver.example/pic/notes_pic/";
	Handler handler;

	/**
	 * The list must hold at least one item, because the constructor reads items.get(0); an empty
	 * list throws IndexOutOfBoundsException.
	 */
	public NoteAdapter(Context context, ArrayList items, NoteItemCallback callback) {
		// DeleteHandler is built on the calling thread, so the adapter must be constructed on a
		// thread with a Looper, normally the UI thread, for the toasts to show.
		this.handler = new DeleteHandler(this);
		this.items = items;
		this.context = context;
		this.callback = callback;
		this.selectedIds = new ArrayList();
		this.selectedPositions = new ArrayList();
		this.firstItemId = ((Catalog) this.items.get(0)).getLink();
		imageLoader = new AsyncImageLoader(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.man_icon));
	}

	/**
	 * With allSelected, every item's getRank() is sent for deletion and the list is emptied; that
	 * path does not call notifyDataSetChanged, so the caller must refresh. Otherwise only the
	 * recorded rows are deleted. Both selection lists are emptied in either case.
	 */
	public final void deleteSelected() {
		if (this.allSelected) {
			for (int i = 0; i < this.items.size(); i++) {
				String id = String.valueOf(((Catalog) this.items.get(i))
						.getRank());
				// One thread per item is started without waiting, so the requests run at the same
				// time and their toasts can arrive in any order.
				new Thread(new DeleteNoteTask(this,id)).start();

			}
			this.items.clear();
		} else {
			// 先按位置取出选中的项，避免删除过程中位置偏移
			List removedItems = new ArrayList();
			// The loop counts by selectedIds but reads selectedPositions, so both lists must have
			// the same length. Example: positions "2" and "0" put items 2 and 0 into removedItems
			// before anything is removed.
			for (int i = 0; i < this.selectedIds.size(); i++) {
				removedItems.add(this.items.get(Integer.parseInt(((String) this.selectedPositions
						.get(i)).trim())));
			}
			for (int i = 0; i < this.selectedIds.size(); i++) {
				// 告诉服务器删除
				this.notifyDataSetChanged();
				// checkMode is turned off as soon as the first selected row is processed, so rows
				// redrawn afterwards lose their check boxes.
				this.checkMode = false;
				new Thread(new DeleteNoteTask(this,(String) selectedIds.get(i))).start();
				// 删除列表内的这一项
				this.items.remove(removedItems.get(i));
				this.notifyDataSetChanged();
			}
		}

		// 清空两个list
		this.selectedIds.clear();
		this.selectedPositions.clear();
	}

	/**
	 * Only sets the two flags; the rows change when they are next redrawn.
	 */
	public final void setMode(boolean isCheckMode, boolean isAllSelected) {
		this.checkMode = isCheckMode;
		this.allSelected = isAllSelected;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return (Catalog) items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call but kept only for a freshly inflated row; for a
		// recycled row it is replaced by the holder in the row's tag.
		NoteViewHolder holder = new NoteViewHolder(this, (byte) 0);
		View view;
		if (convertView == null) {
			view = View.inflate(context, R.layout.note_list_item, null);
			holder.title = (TextView) view.findViewById(R.id.topicitem_label);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
			holder.image1 = (ImageView) view
					.findViewById(R.id.question_listitem_image1);
			holder.image2 = (ImageView) view
					.findViewById(R.id.question_listitem_image2);
			holder.image3 = (ImageView) view
					.findViewById(R.id.question_listitem_image3);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoteViewHolder) view.getTag();
		}
		if (((Catalog) items.get(position)).getTitle() != "null") {
			holder.title.setText("" + ((Catalog) items.get(position)).getTitle());
		} else {
			holder.title.setText("暂无文本内容！");
		}
		// Up to three thumbnails are shown. Sizes above three show the first three images.
		List imageList = ((Catalog) items.get(position)).getItems();
		// A null list is treated like an empty one.
		if (imageList == null) {
			holder.image1.setVisibility(View.GONE);
			holder.image2.setVisibility(View.GONE);
			holder.image3.setVisibility(View.GONE);
		} else {
			int imageCount = imageList.size();
			switch (imageCount) {
			case 0:
				holder.image1.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				holder.image3.setVisibility(View.GONE);
				break;
			case 1:
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(0), holder.image1,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				// All thumbnails share one NoteImageClickListener, which takes the index from the
				// clicked view's id and the list from its tag. That is why each visible thumbnail
				// gets the full image list as its tag.
				holder.image1.setOnClickListener(imageClickListener);
				holder.image1.setTag(imageList);
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.GONE);
				holder.image3.setVisibility(View.GONE);
				break;
			case 2:
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(0), holder.image1,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				holder.image1.setOnClickListener(imageClickListener);
				holder.image1.setTag(imageList);
				holder.image1.setVisibility(View.VISIBLE);
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(1), holder.image2,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				holder.image2.setOnClickListener(imageClickListener);
				holder.image2.setTag(imageList);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.GONE);
				break;
			case 3:
			default:
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(0), holder.image1,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				holder.image1.setOnClickListener(imageClickListener);
				holder.image1.setTag(imageList);
				holder.image1.setVisibility(View.VISIBLE);
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(1), holder.image2,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				holder.image2.setOnClickListener(imageClickListener);
				holder.image2.setTag(imageList);
				holder.image2.setVisibility(View.VISIBLE);
				imageLoader.displayWithPrefix(imageBaseUrl,
						(String) imageList.get(2), holder.image3,
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.image_loading));
				holder.image3.setOnClickListener(imageClickListener);
				holder.image3.setTag(imageList);
				holder.image3.setVisibility(View.VISIBLE);
			}
		}

		// In check mode, allSelected overrides the state of each row. Otherwise a row is ticked
		// when its getRank() as a string is in selectedIds. Redoing this on every bind clears
		// ticks left on recycled rows.
		if (this.checkMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			if (this.allSelected) {
				holder.checkBox.setChecked(true);
			} else {
				if (this.selectedIds.contains(String.valueOf(((Catalog) this.items
						.get(position)).getRank()))) {
					holder.checkBox.setChecked(true);
				} else {
					holder.checkBox.setChecked(false);
				}
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// A new listener per bind captures this row's position and replaces the one left from the
		// row's previous use.
		view.setOnClickListener(new NoteCheckClickListener(this, position));
		return view;
	}
	/**
	 * Although declared last, it is set by the field initialisers before the constructor body
	 * runs, so it is ready before any getView call.
	 */
	private View.OnClickListener imageClickListener = new NoteImageClickListener(this);
}
