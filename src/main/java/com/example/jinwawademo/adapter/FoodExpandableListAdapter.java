/*
 * Shows a weekly menu as a two-level list: each group is one day from ProWeeklyMenu with its date
 * and weekday, and each child is one dish from that day's gifted list with an image, title and
 * content. Group and child rows are inflated once and reused through holders kept as view tags.
 * Tapping a dish image opens PhotoViewZoomActivity on all of that day's image paths. Tapping the
 * rest of the row opens a dialog that either edits the dish in ModifyTheMenuActivity or deletes it
 * on the server and then restarts DailyRecipesActivity.
 */
package com.example.jinwawademo.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.DailyRecipesActivity;
import com.example.jinwawademo.ModifyTheMenuActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.fragment.PhotoViewZoomActivity;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.lc.caipu.ProDeleteMenu;
import com.lc.caipu.ProWeeklyMenu;

import java.util.ArrayList;
import java.util.List;

public class FoodExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Days backing the groups, and each day's gifted list backs its children; counts and lookups
     * read it on every call, so the list and each gifted list must be non-null.
     */
    public List<ProWeeklyMenu.Weekly> parentList;
    /**
     * Serves as the context for inflation, Glide and dialogs, and is also the activity finished
     * after a successful delete.
     */
    public DailyRecipesActivity activity;

    /**
     * Scratch list shared by all child rows: each child bind refills it with the current day's raw
     * image paths before they are copied.
     */
    private ArrayList<String> imgData = new ArrayList<>();

    public FoodExpandableListAdapter(List<ProWeeklyMenu.Weekly> parentList, DailyRecipesActivity activity) {
        this.parentList = parentList;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentList.get(groupPosition).gifted.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return parentList.get(groupPosition).gifted.get(childPosition);
    }

    /**
     * Ids are the positions themselves: group 2 has id 2, and children in different groups share
     * ids such as 0.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //要显示的父布局
        ParentViewHolder parentViewHolder;
        // The first bind inflates the header layout and caches its three views in a holder stored
        // as the tag; a recycled view reads the holder back instead of searching for its views
        // again.
        if (convertView == null) {
            parentViewHolder = new ParentViewHolder();

            convertView = View.inflate(activity, R.layout.expandable_view_header, null);

            parentViewHolder.iv_meal = (ImageView) convertView.findViewById(R.id.iv_meal);
            parentViewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
            parentViewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);

            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }

        parentViewHolder.textView1.setText(parentList.get(groupPosition).date);

        parentViewHolder.textView2.setText(parentList.get(groupPosition).week);

        // The arrow follows the expansion state on each bind: icon_down while the day is open,
        // icon_more while it is closed.
        if (isExpanded) {

            parentViewHolder.iv_meal.setImageResource(R.drawable.icon_down);
        } else {

            parentViewHolder.iv_meal.setImageResource(R.drawable.icon_more);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();

            convertView = View.inflate(activity, R.layout.expandable_view_content, null);
            childViewHolder.imageView_listitem = (ImageView) convertView.findViewById(R.id.imageView_listitem);
            childViewHolder.textView_grid_item00 = (TextView) convertView.findViewById(R.id.textView_grid_item00);
            childViewHolder.textView_grid_item = (TextView) convertView.findViewById(R.id.textView_grid_item);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The image URL is BaseProtocol.IMG_BASE followed by the dish's img path, and the food
        // drawable is shown if loading fails.
        Glide.with(activity).load(BaseProtocol.IMG_BASE + parentList.get(groupPosition).gifted.get(childPosition).img)
                .error(R.drawable.food).into(childViewHolder.imageView_listitem);

        childViewHolder.textView_grid_item00.setText(parentList.get(groupPosition).gifted.get(childPosition).title);
        childViewHolder.textView_grid_item.setText(parentList.get(groupPosition).gifted.get(childPosition).content);

        // Collects the img path of every dish in this day without the IMG_BASE prefix, so a
        // three-dish day sends three paths and position picks the one to start on.
        imgData.clear();
        for (int i = 0; i < parentList.get(groupPosition).gifted.size(); i++) {

            imgData.add(parentList.get(groupPosition).gifted.get(i).img);
        }
        // snapshot of this group's images, since imgData is refilled for every rendered child
        final ArrayList<String> groupImages = new ArrayList<>(imgData);
        // The image has its own listener, so tapping the picture opens the zoom screen while taps
        // elsewhere on the row open the dialog.
        childViewHolder.imageView_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoViewZoomActivity.class);
                intent.putStringArrayListExtra("imgData", groupImages);
                intent.putExtra("position", childPosition);
                activity.startActivity(intent);
            }
        });


        // A new listener is set on each bind, so a recycled row always acts on the group and child
        // positions it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(parentList.get(groupPosition).gifted.get(childPosition).content);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle("移动");

                // Modify hands the dish's img, content, date, title and id to
                // ModifyTheMenuActivity as extras.
                builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ModifyTheMenuActivity.class);

                        intent.putExtra("img", parentList.get(groupPosition).gifted.get(childPosition).img);
                        intent.putExtra("content", parentList.get(groupPosition).gifted.get(childPosition).content);
                        intent.putExtra("date", parentList.get(groupPosition).gifted.get(childPosition).date);
                        intent.putExtra("title", parentList.get(groupPosition).gifted.get(childPosition).title);
                        intent.putExtra("id", parentList.get(groupPosition).gifted.get(childPosition).id);

                        activity.startActivity(intent);
                    }
                });

                builder.setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int whichButton) {

                        // Sends ProDeleteMenu with the dish id; the callback runs on the main
                        // thread, so it can show a toast and start activities directly.
                        NetworkUtil.getInstance().requestASyncDialogFg(
                                new ProDeleteMenu(parentList.get(groupPosition).gifted.get(childPosition).id),
                                new PostAdapter() {
                                    @Override
                                    public void onEndWhileMainThread(final BaseProtocol pro) {
                                        super.onEndWhileMainThread(pro);

                                        ProDeleteMenu.ProDeleteMenuResp resp = (ProDeleteMenu.ProDeleteMenuResp) pro.resp;
                                        // Only code 0 counts as success; any other code shows
                                        // nothing and leaves the list as it is.
                                        if (resp.code == 0) {
                                            Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                            // The item is not removed locally: a fresh
                                            // DailyRecipesActivity is started and this one
                                            // finished, so the current list is discarded rather
                                            // than edited in place.
                                            Intent mIntent = new Intent(activity, DailyRecipesActivity.class);
                                            activity.startActivity(mIntent);
                                            activity.finish();
                                        }

                                    }
                                }
                        );

                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });


        return convertView;
    }

    /**
     * Returning true lets the list deliver taps on child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 父类的ViewHolder
     */
    class ParentViewHolder {
        /**
         * Expansion arrow, followed by the date and weekday text.
         */
        ImageView iv_meal;
        TextView textView1;
        TextView textView2;
    }

    /**
     * 子类的ViewHolder
     */
    class ChildViewHolder {
        ImageView imageView_listitem;
        TextView textView_grid_item00;
        TextView textView_grid_item;
    }
}
