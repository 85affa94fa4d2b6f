/*
 * Fills the album grid of one class-album day, where each cell shows an album's cover and photo
 * count with a checkbox for delete mode. A plain tap records a view of the album on the server
 * through ProPhotoAlbumViewName and opens ImageListActivity. A long press switches this adapter
 * into delete mode, redraws the cells and relabels the static addLabel. In delete mode a tap
 * toggles the cell's checkbox and adds or removes the album id, as a string, in the selection list
 * shared with MyClassAlbumAdapter.
 */
package com.example.jinwawademo.adapter;

import com.example.network.BaseProtocol;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.ImageListActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProNewClassAlbum;
import com.example.protocol.ProPhotoAlbumViewName;

import java.util.List;

public class MyClassAlbumGridAdapter extends BaseAdapter {
	Context context;
	List<ProNewClassAlbum.DatedAlbum> blist;
	/**
	 * Delete mode for this grid only; a long press sets it, and each bind reads it to decide which
	 * tap listener the cover gets.
	 */
	public boolean delFlag = false;
	List<String> selectedList;
	HomeApplication homeApplication;
	/**
	 * Static label set through setAddLabel(); it must be set before any long press, or that press
	 * throws.
	 */
	static TextView addLabel;

	public MyClassAlbumGridAdapter(Context context,
								   List<ProNewClassAlbum.DatedAlbum> list, List<String> selectedList) {
		this.context = context;
		this.blist = list;
		this.selectedList = selectedList;
		// Creating a grid adapter empties the shared selection, so any ids picked earlier are lost
		// whenever a row of the outer list rebinds.
		selectedList.clear();

	}

	@Override
	public int getCount() {
		return blist.size();
	}

	@Override
	public Object getItem(int position) {
		return blist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses the outer adapter's ViewHolder type, filling only its txt, img and checkBox
		// fields.
		MyClassAlbumAdapter.ViewHolder holder;
		if (convertView == null) {
			holder = new MyClassAlbumAdapter.ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);
			holder.txt = (TextView) convertView
					.findViewById(R.id.textView_grid_item);
			holder.img = (ImageView) convertView
					.findViewById(R.id.imageView_listitem);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (MyClassAlbumAdapter.ViewHolder) convertView.getTag();
		}
		// The label is the count followed by 张, so a count of 12 shows as 12张.
		holder.txt.setText(blist.get(position).count+"张");
		Glide.with(context).load(BaseProtocol.IMG_BASE + blist.get(position).picturePath).
				error(R.drawable.logo).into(holder.img);
		// The checkbox is hidden first on every bind, then shown again below only in delete mode;
		// a reused cell shows whether this album is selected, not the state of the last one.
		holder.checkBox.setVisibility(View.GONE);
		// The checked state comes from the shared list, matched by the id as a string: id 7 checks
		// the box when "7" is present.
		holder.checkBox.setChecked(selectedList.contains("" + blist.get(position).id));

		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delFlag = false;
				// The request is sent with an empty PostAdapter, so its result is ignored and the
				// album opens without waiting for it.
				NetworkUtil.getInstance ().requestASyncDialogFg( new ProPhotoAlbumViewName(User.getUserLoginAccount(context),
								blist.get(position).id,"1"),
						new PostAdapter() {});

				Intent i = new Intent();
				i.setClass(context, ImageListActivity.class);

				i.putExtra("id", blist.get(position).id);
				i.putExtra("picturePath",blist.get(position).picturePath);
				i.putExtra("memo", blist.get(position).memo);
				i.putExtra("good",blist.get(position).good);
				i.putExtra("look", blist.get(position).look);

				context.startActivity(i);

			}
		});

		holder.img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				delFlag = true;
				// The redraw makes every cell rebind with delFlag true, which shows the checkboxes
				// and swaps in the toggling listener; returning true keeps a plain click from
				// following.
				notifyDataSetChanged();
				addLabel.setText("删除");
				return true;
			}
		});
		if (delFlag == true) {
			holder.checkBox.setVisibility(View.VISIBLE);
			final MyClassAlbumAdapter.ViewHolder capturedHolder = holder;
			// Replaces the listener set above, so in delete mode a tap toggles selection instead
			// of opening the album.
			holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { // 必须是删除状态,图片可见
					if (delFlag==true) {
						if (capturedHolder.checkBox.isChecked() == true) {
							capturedHolder.checkBox.setChecked(false);
							// Ids are stored as strings, so remove matches by equals; removing an
							// id that is not present leaves the list unchanged.
							selectedList.remove("" + blist.get(position).id);
							System.out.println(selectedList.size());
						} else {
							capturedHolder.checkBox.setChecked(true);
							selectedList.add("" + blist.get(position).id);
							System.out.println(selectedList.size());
							System.out.println(blist.get(position).id);


						}
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * The field is static, so every grid adapter shares one label and the latest call wins.
	 */
	public static void setAddLabel(TextView add){
		addLabel = add;
	}

}
