/*
 * Shows one class video taken from the Parcelable under "videoitemkey": author, time, decoded
 * text, like and comment counts, and a player that starts on its own. Below it sits a paged
 * comment list with pull-to-refresh. Comment loads go through
 * ProtocolTest.doProNewClassVideoPinLun with a message code (FIRST_IN, FLUSH_OK, ADD_MORE or
 * SEND_DATA_OK), and handler reacts to those codes on the main thread. Posting a comment, liking
 * and unliking change e_data's string counters and post a VIDEO_DETAIL MessageEvent that carries
 * e_data. Sharing downloads the cover image on a worker thread and then opens the share dialog.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;
import com.example.jinwawademo.User;
import com.example.jinwawademo.adapter.VideoIssueDetailItemAdapter;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProIssueList;
import com.example.protocol.ProNewClassVideo;
import com.example.protocol.ProVideoCancel;
import com.example.protocol.ProVideoCommentPublish;
import com.example.protocol.ProVideoLook;
import com.example.protocol.ProtocolTest;
import com.example.util.CalendarUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lc.umeng.UmengShareUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 视频评论
* */
public class VideoDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Created on the thread that builds the activity, so its cases touch views safely. Only
     * FIRST_IN creates videoIssueDetailItemAdapter; every other case just notifies it, so they
     * depend on the FIRST_IN load having finished first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FIRST_IN:
                    videoIssueDetailItemAdapter = new VideoIssueDetailItemAdapter(VideoDetailActivity.this, recyclerBeans);
                    lv.setAdapter(videoIssueDetailItemAdapter);
                    break;
                case SEND_DATA_OK:
                    //curpage归1
                    curpage = 1;
                    videoIssueDetailItemAdapter.notifyDataSetChanged();
                    //少量无条件加1，直接加1
                    int commentNum = Integer.parseInt(e_data.commentNum);
                    commentNum = commentNum + 1;
                    // The count is kept in e_data as a string, so it is parsed, raised and written
                    // back. For example, "7" becomes "8", which is both shown and carried by the
                    // event below.
                    e_data.commentNum = commentNum + "";
                    tv_video_pinglun_number.setText(commentNum + "");
                    //发送评论评论总数+1事件
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    break;
                case FLUSH_OK:
                    videoIssueDetailItemAdapter.notifyDataSetChanged();
                    Toast.makeText(VideoDetailActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                    // Without this the pull-to-refresh header keeps spinning. ADD_MORE and
                    // NO_MORE_DATA end the same way.
                    pull_refresh_list.onRefreshComplete();
                    break;
                case ADD_MORE:
                    videoIssueDetailItemAdapter.notifyDataSetChanged();
                    Toast.makeText(VideoDetailActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
                    pull_refresh_list.onRefreshComplete();
                    break;
                case NO_MORE_DATA:
                    pull_refresh_list.onRefreshComplete();
                    break;
                case NOTIFY_DATA:
                    // count is already a string and is shown as is. An iscount of 1 means the
                    // current user has liked the video, which selects the iszan icon.
                    tv_video_zan_number.setText(e_data.count);
                    int current = Integer.parseInt(e_data.iscount);
                    if (current == 1) {
                        iv_video_zan.setImageResource(R.drawable.iszan);
                    } else {
                        iv_video_zan.setImageResource(R.drawable.zan);
                    }
                    break;
            }
        }
    };
    /**
     * The list handed to the adapter in FIRST_IN. Later cases only call notifyDataSetChanged, so
     * they rely on this same list object holding the new comments.
     */
    public List<ProIssueList.Comment> recyclerBeans = new ArrayList<>();
    public VideoIssueDetailItemAdapter videoIssueDetailItemAdapter;
    /**
     * These codes are passed to doProNewClassVideoPinLun and matched in handler. NO_MORE_DATA and
     * NOTIFY_DATA are only sent from within this class.
     */
    public static final int FIRST_IN = 0;
    public static final int SEND_DATA_OK = 1;
    public static final int FLUSH_OK = 2;
    public static final int ADD_MORE = 3;
    private static final int NO_MORE_DATA = 4;
    private static final int NOTIFY_DATA = 5;

    public PullToRefreshListView pull_refresh_list;
    public ListView lv;
    public EditText editText_lun;
    public Button button_issue;
    /**
     * The comment page last requested, starting at 1. totalpages is the upper bound that
     * onPullUpToRefresh checks it against.
     */
    public int curpage = 1;
    public int mvid;
    public int totalpages;
    public RelativeLayout relative_zan;
    public TextView tv_title;
    public TextView fill_add;
    public TextView tv_back;
    public ImageView iv_parent_head;
    public TextView tv_parent_name;
    public TextView tv_video_time;
    public TextView tv_video_content;
    public ImageView iv_video_zan;
    public TextView tv_video_zan_number;
    public ImageView iv_video_pinglun;
    public TextView tv_video_pinglun_number;
    public ImageView iv_video_share;
    public JCVideoPlayerStandard btn_video;
    /**
     * The video being shown. Its string fields count, iscount and commentNum are edited in place,
     * and the whole object is posted in VIDEO_DETAIL events.
     */
    public ProNewClassVideo.Video e_data;

    //itent传递数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_list_item);
        Intent intent = getIntent();
        // initData dereferences e_data right away, so the extra must be present.
        e_data = intent.getParcelableExtra("videoitemkey");
        // Must come before initListener, which attaches listeners to the views assigned here.
        initData();//初始化所有的view
        initListener();//初始化所有的监听事件
    }

    private void initListener() {
        button_issue.setOnClickListener(this);
        //下拉刷新以及上拉加载的监视
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //执行下拉刷新的业务方法，参照开始的业务方法
                curpage = 1;
                // Reloads page 1 under FLUSH_OK, whose handler case redraws the list and stops the
                // refresh indicator.
                ProtocolTest.doProNewClassVideoPinLun(FLUSH_OK, VideoDetailActivity.this, curpage, mvid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //执行上拉刷新的业务方法，需要判断是否还有更多数据
                curpage++;
                // curpage is raised first and rolled back if it passes the last page. With
                // totalpages 3 and curpage 3, it becomes 4, goes back to 3, and NO_MORE_DATA only
                // stops the indicator.
                if (curpage > totalpages) {
                    curpage--;
                    Toast.makeText(VideoDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(NO_MORE_DATA);//通知停止加载
                    return;
                }
                ProtocolTest.doProNewClassVideoPinLun(ADD_MORE, VideoDetailActivity.this, curpage, mvid);
            }
        });
        //zan的监听事件
        relative_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Videolook();
            }
        });
        //share
        share_url = "http://www.videoshare.example/soldiery/video.htm?vid=";
        iv_video_share.setOnClickListener(new View.OnClickListener() {
            String targeturl = share_url + e_data.mvid;

            @Override
            public void onClick(View v) {
                imgUrl = BaseProtocol.HOST_BASE1 + "/resource/mvimg/" + e_data.img_url;
                // Networking on the main thread throws NetworkOnMainThreadException, so the image
                // is fetched here. The share dialog then goes back to the UI thread.
                new Thread() {
                    public void run() {
                        // Stored in the field so the UI-thread Runnable can read it. returnBitmap
                        // never returns null, because it falls back to the logo.
                        bitmap = returnBitmap(imgUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UmengShareUtils shareUtils = new UmengShareUtils(VideoDetailActivity.this,
                                        targeturl, "视频分享", bitmap, targeturl);
                                shareUtils.share();
                            }
                        });
                    }
                }.start();

            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        editText_lun = (EditText) findViewById(R.id.editText_issue);
        button_issue = (Button) findViewById(R.id.button_issue);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fill_add = (TextView) findViewById(R.id.fill_add);
        iv_parent_head = (ImageView) findViewById(R.id.iv_parent_head);
        tv_parent_name = (TextView) findViewById(R.id.tv_parent_name);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        tv_video_content = (TextView) findViewById(R.id.tv_video_content);
        iv_video_zan = (ImageView) findViewById(R.id.iv_video_zan);
        tv_video_zan_number = (TextView) findViewById(R.id.tv_video_zan_number);
        iv_video_pinglun = (ImageView) findViewById(R.id.iv_video_pinglun);
        tv_video_pinglun_number = (TextView) findViewById(R.id.tv_video_pinglun_number);
        iv_video_share = (ImageView) findViewById(R.id.iv_video_share);
        btn_video = (JCVideoPlayerStandard) findViewById(R.id.btn_video);
        relative_zan = (RelativeLayout) findViewById(R.id.relative_zan);

        tv_title.setText("视频详情");
        fill_add.setVisibility(View.GONE);
        // The inner ListView of the pull-to-refresh widget; the comment adapter is set on this
        // view.
        lv = pull_refresh_list.getRefreshableView();
        //设置上拉加载的上拉显示内容
        pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        //填充
        Glide.with(this)
                .load(BaseProtocol.IMG_BASE1 + e_data.logo)
                .error(R.drawable.touxiang)
                .into(iv_parent_head);
        tv_video_zan_number.setText(e_data.count);//点赞数量
        tv_video_pinglun_number.setText(e_data.commentNum);//评论数量
        // lasttime is read as epoch milliseconds. A non-numeric value throws NumberFormatException
        // here, as do the parseInt calls on mvid and iscount below.
        Date date = new Date(Long.parseLong(e_data.lasttime));
        tv_video_time.setText(CalendarUtil.convertDateToString5(date));
        // Parsed once and used for every comment, like and unlike request on this screen.
        mvid = Integer.parseInt(e_data.mvid);
        int current = Integer.parseInt(e_data.iscount);
        if (current == 1) {
            iv_video_zan.setImageResource(R.drawable.iszan);
        } else {
            iv_video_zan.setImageResource(R.drawable.zan);
        }
        String emocontent = "";
        try {
            // detail is URL-decoded as UTF-8, the same encoding sendIssue applies to new comments.
            // If decoding fails, the text stays empty.
            emocontent = URLDecoder.decode(e_data.detail, "UTF-8");
        } catch (Exception e) {
        }
        tv_video_content.setText(emocontent);
        String img_url = BaseProtocol.HOST_BASE1 + "/resource/mvimg/";
        Glide.with(this)
                .load(img_url + e_data.img_url)
                .into(btn_video.thumbImageView);
        if (e_data.name == null) {
            tv_parent_name.setText("匿名用户");
        } else {
            tv_parent_name.setText(e_data.name);
        }
        //播放网络视频
        String url = BaseProtocol.HOST_BASE1 + "/resource/mv/";
        btn_video.setUp(url + e_data.mv_url, "");
        // Simulating a tap on the player's start button begins playback as soon as the screen
        // opens.
        btn_video.startButton.performClick();

        // This first load of page 1 is the one whose FIRST_IN case creates the adapter.
        ProtocolTest.doProNewClassVideoPinLun(FIRST_IN, this, curpage, mvid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_issue:
                //点击发送的按键
                sendIssue();
                break;
        }
    }

    /**
     * Checks the trimmed text, then sends the URL-encoded version. On success it clears the input
     * and reloads page 1 under SEND_DATA_OK, and that handler case raises the comment count.
     */
    private void sendIssue() {
        String content = editText_lun.getText().toString().trim();
        String emocontent = "";
        try {
            // Encoded before the checks, but only used on the send branch. A failed encode leaves
            // it empty.
            emocontent = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
        }
        Log.e("TAG", "content.getBytes().length=" + content.getBytes().length);
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_LONG).show();
        } else if (content.getBytes().length > 84) {
            Toast.makeText(this, "评论内容不要超过28个汉字", Toast.LENGTH_SHORT).show();
        } else {
            //接口
            ProVideoCommentPublish proVideoCommentPublish = new ProVideoCommentPublish("" + User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext()), mvid, emocontent);
            NetworkUtil.getInstance().requestASyncDialogFg(proVideoCommentPublish, new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoCommentPublish.ProVideoCommentPublishResp proVideoCommentPublishResp = (ProVideoCommentPublish.ProVideoCommentPublishResp) pro.resp;
                    if (proVideoCommentPublishResp.code == 0) {
                        Toast.makeText(VideoDetailActivity.this, "成功发送评论", Toast.LENGTH_SHORT).show();
                        editText_lun.setText("");
                        //刷新网络
                        ProtocolTest.doProNewClassVideoPinLun(SEND_DATA_OK, VideoDetailActivity.this, 1, mvid);
                    }
                }
            });
        }
    }

    /*
    * 点赞，取消点赞事件
    * */
    public void Videolook() {
        // iscount chooses the request: 0 sends a like, anything else sends an unlike. On code 0,
        // each branch moves count by one, flips iscount, redraws through NOTIFY_DATA and posts
        // e_data.
        int current = Integer.parseInt(e_data.iscount);
        if (current == 0) {
            ProVideoLook proVideoLook = new ProVideoLook(mvid, User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext()));
            NetworkUtil.getInstance().requestASyncDialogFg(proVideoLook, new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoLook.ProVideoLookResp proVideoLookResp = (ProVideoLook.ProVideoLookResp) pro.resp;
                    if (proVideoLookResp.code == 0) {
                        Toast.makeText(VideoDetailActivity.this, "成功点赞", Toast.LENGTH_SHORT).show();
                        int temp_count = Integer.parseInt(e_data.count);
                        // Example: count "5" with iscount "0" becomes "6" and "1".
                        e_data.count = "" + (temp_count + 1);
                        e_data.iscount = "1";
                        handler.sendEmptyMessage(NOTIFY_DATA);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    }
                }
            });
        } else {
            ProVideoCancel proVideoCancel = new ProVideoCancel(mvid, User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext()));
            NetworkUtil.getInstance().requestASyncDialogFg(proVideoCancel, new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoCancel.ProVideoMvCancelResp proVideoMvCancelResp = (ProVideoCancel.ProVideoMvCancelResp) pro.resp;
                    if (proVideoMvCancelResp.code == 0) {
                        Toast.makeText(VideoDetailActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                        int temp_count = Integer.parseInt(e_data.count);
                        // Example: count "6" with iscount "1" becomes "5" and "0".
                        e_data.count = "" + (temp_count - 1);
                        e_data.iscount = "0";
                        handler.sendEmptyMessage(NOTIFY_DATA);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.VIDEO_DETAIL, e_data));
                    }
                }
            });
        }
    }

    /**
     * share_url is set in initListener, while imgUrl and bitmap are written on each share tap.
     */
    public String share_url = "";
    public String imgUrl = "";
    public Bitmap bitmap;

    /**
     * Opens an HTTP connection to url and decodes the response into a bitmap. Any exception is
     * printed and leaves the result null. The stream is closed and the connection dropped in
     * finally, whether or not decoding worked.
     */
    private Bitmap returnBitmap(String url) {
        URL at;
        Bitmap bitmap = null;
        InputStream reader = null;
        HttpURLConnection con = null;
        try {
            at = new URL(url);
            con = (HttpURLConnection) at.openConnection();
            con.connect();
            reader = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(reader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // A failed download or undecodable data falls back to the app's logo drawable, so callers
        // always get a bitmap.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        }
        return bitmap;
    }
}
