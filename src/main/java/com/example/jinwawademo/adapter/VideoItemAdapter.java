/*
 * Shows each short video in a list as a row with a player, poster, author, decoded text,
 * timestamp, like and comment counts and a share button. getView reuses rows through Holder and
 * stores the row position and video id in view tags, which the click listeners read when they are
 * tapped. A comment tap opens VideoDetailActivity with the video. A like tap calls Videolook,
 * which updates the list entry and asks the activity to refresh. A share tap downloads the poster
 * off the main thread with returnBitmap and then starts the share on the UI thread.
 */
package com.example.jinwawademo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.MyClassVideoActivity;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.fragment.VideoDetailActivity;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProNewClassVideo;
import com.example.protocol.ProVideoCancel;
import com.example.protocol.ProVideoLook;
import com.example.util.CalendarUtil;
import com.lc.umeng.UmengShareUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter {
    /**
     * Any context passed in is also cast to MyClassVideoActivity in the constructor, so a
     * different context type throws ClassCastException there.
     */
    public Context context;
    /**
     * Kept by reference, so changes that Videolook makes to its entries show up on the next
     * refresh.
     */
    List<ProNewClassVideo.Video> list;
    public MyClassVideoActivity mActivity;
    /**
     * Holds the poster most recently downloaded for a share; each share passes its own local copy,
     * not this field.
     */
    Bitmap bitmap;

    public VideoItemAdapter(Context context, List<ProNewClassVideo.Video> list) {
        this.context = context;
        this.list = list;
        // The listeners need this activity's list, handler, click_position and runOnUiThread.
        this.mActivity = (MyClassVideoActivity) context;

    }

    @Override
    public int getCount() {
        // Rows track the current list size; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }
    /**
     * Overwritten on every bind, so it holds the id of the most recently bound row; per-row ids
     * live in the view tags instead.
     */
    int mvid;
    /**
     * Reassigned in every getView before the share listener reads it.
     */
    public String share_url="";

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        // Only a new row is inflated and searched with findViewById; a recycled row takes its
        // Holder from the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
            holder.iv_parent_head = (ImageView) view.findViewById(R.id.iv_parent_head);
            holder.tv_parent_name = (TextView) view.findViewById(R.id.tv_parent_name);
            holder.tv_video_content = (TextView) view.findViewById(R.id.tv_video_content);
            holder.tv_video_time = (TextView) view.findViewById(R.id.tv_video_time);
            holder.iv_video_zan = (ImageView) view.findViewById(R.id.iv_video_zan);
            holder.tv_video_zan_number = (TextView) view.findViewById(R.id.tv_video_zan_number);
            holder.relative_zan = (RelativeLayout) view.findViewById(R.id.relative_zan);
            holder.iv_video_pinglun = (ImageView) view.findViewById(R.id.iv_video_pinglun);
            holder.tv_video_pinglun_number = (TextView) view.findViewById(R.id.tv_video_pinglun_number);
            holder.iv_video_share = (ImageView) view.findViewById(R.id.iv_video_share);
            holder.btn_video = (JCVideoPlayerStandard) view.findViewById(R.id.btn_video);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.btn_video.startButton.performClick();
        // The stream URL joins the host, a fixed path and mv_url; for example mv_url "a.mp4" gives
        // HOST_BASE + "/resource/mv/a.mp4".
        holder.btn_video.setUp(BaseProtocol.HOST_BASE + "/resource/mv/" + list.get(position).mv_url, "");
        Glide.with(context).load(BaseProtocol.HOST_BASE + "/resource/mvimg/" + list.get(position).img_url).into(holder.btn_video.thumbImageView);
        // A null name shows a fixed anonymous-user label instead.
        if (list.get(position).name == null) {
            holder.tv_parent_name.setText("匿名用户");
        } else {
            holder.tv_parent_name.setText(list.get(position).name);
        }
        String emocontent = "";
        // detail is URL-encoded, so "a+b%21" shows as "a b!"; if decoding throws, the text view is
        // left empty.
        try {
            emocontent = URLDecoder.decode(list.get(position).detail,"UTF-8");
        } catch (Exception e) {
        }
        holder.tv_video_content.setText(emocontent);

        // lasttime is text holding milliseconds since the epoch; a null or non-numeric value
        // throws NumberFormatException and fails the bind.
        Date date = new Date(Long.parseLong(list.get(position).lasttime));
        holder.tv_video_time.setText(CalendarUtil.convertDateToString5(date));

        mvid = Integer.parseInt(list.get(position).mvid);


        // The video id rides on these views' tags; the like listener reads it back from
        // iv_video_pinglun.
        holder.iv_video_pinglun.setTag(mvid);
        holder.tv_video_pinglun_number.setTag(mvid);
        holder.iv_video_share.setTag(mvid);

        // iscount "1" marks a video this user has liked; the 0/1 tag on iv_video_zan is what
        // Videolook reads to pick like or cancel.
        int current = Integer.parseInt(list.get(position).iscount);
        if (current == 1) {
            holder.iv_video_zan.setImageResource(R.drawable.iszan);
            holder.iv_video_zan.setTag(1);
        } else {
            holder.iv_video_zan.setImageResource(R.drawable.zan);
            holder.iv_video_zan.setTag(0);
        }
        holder.tv_video_zan_number.setText(list.get(position).count);
        // the like count view's tag holds the item position for the click listeners
        holder.tv_video_zan_number.setTag(position);
        holder.tv_video_pinglun_number.setText(list.get(position).commentNum);
        // If the avatar fails to load, the touxiang drawable is shown.
        Glide.with(context).load(BaseProtocol.IMG_BASE + list.get(position).logo).error(R.drawable.touxiang).into(holder.iv_parent_head);

        holder.iv_video_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag at click time, so it matches the row's latest
                // bind rather than the one that created the listener.
                int position = (int) holder.tv_video_zan_number.getTag();
                ProNewClassVideo.Video e = mActivity.list.get(position);
                Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("videoitemkey", e);
                intent.putExtras(mBundle);
                mActivity.startActivity(intent);
                // Records which row opened the detail screen.
                mActivity.click_position = position;
            }
        });
        // Behaves the same as tapping the comment icon.
        holder.tv_video_pinglun_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) holder.tv_video_zan_number.getTag();
                ProNewClassVideo.Video e = mActivity.list.get(position);
                Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("videoitemkey", e);
                intent.putExtras(mBundle);
                mActivity.startActivity(intent);
                mActivity.click_position = position;

            }
        });

        holder.relative_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the video id and position from the tags, and passes the like icon so
                // Videolook can read its 0/1 state.
                int tag = (int) holder.iv_video_pinglun.getTag();
                int position = (int) holder.tv_video_zan_number.getTag();
                Videolook(position,tag,holder.iv_video_zan);

            }
        });
        share_url="http://www.share.example/soldiery/video.htm?vid=";
        holder.iv_video_share.setOnClickListener(new View.OnClickListener() {
            // This initializer runs once, when the listener is built during getView, so targeturl
            // is fixed to share_url plus that row's mvid; for mvid "42" it ends in "?vid=42".
            String targeturl=share_url+list.get((int)holder.tv_video_zan_number.getTag()).mvid;
            @Override
            public void onClick(View view) {

                // imgUrl and bitmap are adapter fields; each share keeps its own url and bitmap, so
                // two shares started close together do not take each other's image.
                final String url = imgUrl = BaseProtocol.HOST_BASE + "/resource/mvimg/" + list.get((int)holder.tv_video_zan_number.getTag()).img_url;

                        // Android forbids network access on the main thread, so the poster
                        // download runs on a new thread.
                        new Thread() {
                            @Override
                            public void run() {
                                final Bitmap shared = bitmap = returnBitmap(url);
                                // The share is started on the UI thread because it shows UI.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UmengShareUtils umengShareUtils = new UmengShareUtils(mActivity, targeturl, "视频分享", shared, targeturl);
                                        umengShareUtils.share();

                                    }
                                });
                            }
                        }.start();




            }
        });

        return view;
    }

    /**
     * Toggles the like state for one item. tag is the video id, and iv_video_zan's tag (0 or 1)
     * chooses between a like request and a cancel request. The local count and flag change only
     * when the server returns code 0, and NOTIFY_DATA sent to the activity's handler then
     * refreshes the list.
     */
    public void Videolook(final int position, int tag, final ImageView iv_video_zan) {
        // Tag 0 sends a like request with ProVideoLook; any other value sends a cancel with
        // ProVideoCancel.
        int current = (int) iv_video_zan.getTag();
        if (current == 0) {
            NetworkUtil.getInstance().requestASyncDialogFg(new ProVideoLook(tag, User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext())), new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoLook.ProVideoLookResp resp = (ProVideoLook.ProVideoLookResp) pro.resp;
                    if (resp.code == 0) {
                        Toast.makeText(context, "成功点赞", Toast.LENGTH_SHORT).show();
                        // With count "5", a successful like stores "6" and sets iscount to "1".
                        int temp_count = Integer.parseInt(list.get(position).count);
                        list.get(position).count = (temp_count + 1) + "";
                        list.get(position).iscount = "1";
                        mActivity.handler.sendEmptyMessage(MyClassVideoActivity.NOTIFY_DATA);
                    }
                }
            });

        } else {
            NetworkUtil.getInstance().requestASyncDialogFg(new ProVideoCancel(tag, User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext())), new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoCancel.ProVideoMvCancelResp resp = (ProVideoCancel.ProVideoMvCancelResp) pro.resp;
                    if (resp.code == 0) {
                        Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
                        int temp_count = Integer.parseInt(list.get(position).count);
                        // With count "5", a successful cancel stores "4" and sets iscount back to
                        // "0".
                        list.get(position).count = (temp_count - 1) + "";
                        list.get(position).iscount = "0";
                        mActivity.handler.sendEmptyMessage(MyClassVideoActivity.NOTIFY_DATA);
                    }
                }
            });
        }
    }

    /**
     * Holds one row's views so that recycled rows skip findViewById.
     */
    class Holder {
        ImageView iv_parent_head;
        JCVideoPlayerStandard btn_video;
        TextView tv_parent_name;
        TextView tv_video_content;
        TextView tv_video_time;
        ImageView iv_video_zan;
        TextView tv_video_zan_number;
        RelativeLayout relative_zan;
        ImageView iv_video_pinglun;
        TextView tv_video_pinglun_number;
        ImageView iv_video_share;
    }
    /**
     * Last poster URL set by a share tap; each share uses its own local url.
     */
    public String imgUrl;
    /**
     * Makes a blocking HTTP request, so it is called only from the background share thread; it
     * falls back to the logo drawable when the download or decoding fails.
     */
    private Bitmap returnBitmap(final String url) {
        Bitmap bitmap = null;
        InputStream is = null;
        HttpURLConnection con = null;
        try {
            URL imageURl = new URL(url);
            con = (HttpURLConnection) imageURl.openConnection();
            con.connect();
            is = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // decodeStream returns null for data it cannot decode, and a failed connection leaves
        // bitmap null, so both cases use the app logo.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        }
        return bitmap;
    }

}
