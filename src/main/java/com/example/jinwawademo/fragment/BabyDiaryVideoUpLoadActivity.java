/*
 * Lets the user record or pick a video, preview it, upload the file and then publish it with a
 * short description. Adding opens a popup whose two rows start the recorder (request 1) or the
 * video picker (PICTURE). onActivityResult stores the chosen File and its byte size and loads the
 * video into the JC player. The issue button checks the size and that the file exists, then starts
 * an HttpMultipartPost. The video name and image URL come back through a local broadcast to
 * MyReceiver, which calls publishVideo; a successful publish posts an EventBus message and closes
 * the screen, while a TextWatcher caps the description at 50 characters.
 */
package com.example.jinwawademo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.HomeApplication;
import com.example.jinwawademo.R;
import com.example.jinwawademo.RecoderViewActivity;
import com.example.jinwawademo.User;
import com.example.jinwawademo.bean.MediaInfo;
import com.example.jinwawademo.bean.MessageEvent;
import com.example.jinwawademo.views.SelectPicPopupWindow;
import com.example.network.BaseProtocol;
import com.example.network.HttpMultipartPost;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.protocol.ProBabyDiaryVideoUpLoad_1;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频上传
 */
public class BabyDiaryVideoUpLoadActivity extends Activity implements View.OnClickListener, TextWatcher {

    TextView tv_back;
    TextView fill_add;

    TextView tv_babydiary_video_issue;
    EditText edt_babydiary_video_issue_content;
    TextView tv_babydiary_video_issue_number;
    MyReceiver receiver;
    TextView tv_title;
    ImageView backButton;

    private JCVideoPlayerStandard jcplay;
    private ArrayList<MediaInfo> datas = new ArrayList<>();
    SelectPicPopupWindow showPopupWindow;
    Intent intent_v;
    private HttpMultipartPost post;
    /**
     * Video chosen most recently by either the recorder or the picker; while it is null, the issue
     * button only shows the file-missing toast.
     */
    private File file;
    /**
     * Byte length of the chosen video, cast to int. It stays 0 until a video is chosen and is
     * compared against 4000000 before any upload.
     */
    int size;
    /**
     * Latest text handed to onTextChanged, which afterTextChanged reads for the length check.
     */
    CharSequence temp;
    int editStart;//光标开始位置
    int editEnd;//光标结束位置
    /**
     * Request code for the video picker; the recorder uses request code 1 instead.
     */
    public static final int PICTURE = 999;


    /**
     * The receiver is registered here and unregistered in onDestroy, so upload results are handled
     * only while this activity exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_babydiary_video_upload);
        receiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.shengde.kindergarten.model.grow.jyq");
        // 上传结果由本应用的HttpMultipartPost发出，只收应用内广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,mFilter);
        initView();
        initListener();
    }

    /**
     * Called after recording. Like the picker branch, it clicks start before setUp, and it needs
     * file already set because the title comes from file.getName().
     */
    private void initData(Uri uri) {
        jcplay.startButton.performClick();
        jcplay.setUp(uri.toString(), file.getName());
    }

    private void initListener() {
        tv_back.setOnClickListener(this);
        fill_add.setOnClickListener(this);
        tv_babydiary_video_issue.setOnClickListener(this);
        edt_babydiary_video_issue_content.addTextChangedListener(this);
    }

    private void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        fill_add = (TextView) findViewById(R.id.fill_add);
        tv_babydiary_video_issue = (TextView) findViewById(R.id.tv_babydiary_video_issue);
        edt_babydiary_video_issue_content = (EditText) findViewById(R.id.edt_babydiary_video_issue_content);
        tv_babydiary_video_issue_number = (TextView) findViewById(R.id.tv_babydiary_video_issue_number);
        tv_title = (TextView) findViewById(R.id.tv_title);
        jcplay = (JCVideoPlayerStandard) findViewById(R.id.jcplay);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.GONE);

        tv_title.setText("添加视频");
        fill_add.setText("添加");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_babydiary_video_issue:
                // Upload is refused at 4000000 bytes or more; a 5000000-byte video, for example,
                // shows the too-large toast. With nothing chosen, size is 0, so the existence
                // check below covers that case.
                if(size>= 4000000){
                    Toast.makeText(this,"视频文件过大",Toast.LENGTH_SHORT).show();
                }else{
                    if(file != null && file.exists()){
                        // publishVideo is not called here; it runs only when MyReceiver gets the
                        // result broadcast.
                        post = new HttpMultipartPost(this, file.getAbsolutePath());
                        post.execute();
                    }else{
                        Toast.makeText(this,"文件不存在",Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.fill_add:
                showPopupWindow(v);
                break;
        }
    }

    /**
     * Passes the VIDEONAME and IMG_URL extras to publishVideo. The action check repeats the filter
     * set up in onCreate.
     */
    class MyReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.shengde.kindergarten.model.grow.jyq")) {
                String videoName =intent.getStringExtra("VIDEONAME");
                String img_url = intent.getStringExtra("IMG_URL");
                publishVideo(videoName,img_url);
            }
        }
    }

    /**
     * Sends the login account, an empty string, the trimmed and URI-encoded description, the video
     * name, the image URL, the value 1 and the class id. Only code 0 is acted on: it shows a
     * toast, posts an "upload success" MessageEvent on the default EventBus, then finishes. Any
     * other code leaves the screen open without a message.
     */
    private void publishVideo(String videoName,String img_url) {
        ProBabyDiaryVideoUpLoad_1 pro = new ProBabyDiaryVideoUpLoad_1(User.getUserLoginAccount(HomeApplication.getInstance().getApplicationContext()),"" , Uri.encode(edt_babydiary_video_issue_content.getText().toString().trim()),videoName,img_url,1,User.getClassId(getApplication()));
        NetworkUtil.getInstance().requestASyncDialogFg(pro, new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProBabyDiaryVideoUpLoad_1.ProBabyDiaryVideoUpLoad_1Resp resp = (ProBabyDiaryVideoUpLoad_1.ProBabyDiaryVideoUpLoad_1Resp) pro.resp;
                if (resp.code == 0) {
                    Toast.makeText(BabyDiaryVideoUpLoadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent("upload success"));
                    BabyDiaryVideoUpLoadActivity.this.finish();
                }
            }
        });
    }

    /**
     * Builds a new popup on each tap and relabels its share and delete rows as the record and
     * pick-from-phone actions.
     */
    private void  showPopupWindow(View v){
        showPopupWindow = new SelectPicPopupWindow(this, itemsOnClick);
        showPopupWindow.tv_video_babydiary_share.setText("拍摄小视频");
        showPopupWindow.tv_video_babydiary_share.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.tv_video_babydiary_delete.setText("从手机中获取");
        showPopupWindow.tv_video_babydiary_delete.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.tv_video_babydiary_cancle.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //选择触发
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            showPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_video_babydiary_share://拍摄小视频
                    intent_v = new Intent(BabyDiaryVideoUpLoadActivity.this, RecoderViewActivity.class);
                    // Request code 1 sends the recorder's result to the second branch of
                    // onActivityResult.
                    startActivityForResult(intent_v, 1);
                    showPopupWindow.dismiss();

                    break;
                case R.id.tv_video_babydiary_delete://从手机中获取

                    Intent intent_video = new Intent(BabyDiaryVideoUpLoadActivity.this, VideoMapActivity.class);
                    // Request code PICTURE sends the picker's result to the first branch, which
                    // reads the videoPath extra.
                    startActivityForResult(intent_video, PICTURE);

                    showPopupWindow.dismiss();

                    break;
                case R.id.tv_video_babydiary_cancle:
                    showPopupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playing videos and removes the receiver added in onCreate.
        JCVideoPlayer.releaseAllVideos();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker branch. The videoPath string becomes a Uri and is turned back into a string for
        // the File, so it must be a plain file path for length() and exists() to find the file.
        if(requestCode == PICTURE && resultCode == Activity.RESULT_OK&&null != data){
            Uri selectedVideo =Uri.parse( data.getStringExtra("videoPath"));
            File video_file = new File(String.valueOf(selectedVideo));
            // size is set here so the upload check in onClick sees the new video; a file that
            // cannot be found gives length 0.
            size =(int) video_file.length();
            file= video_file;
            jcplay.startButton.performClick();
            jcplay.setUp(selectedVideo.toString(),video_file.getName());
        }
        // Recorder branch, which reads the path from the url extra. Unlike the picker branch, data
        // is not null-checked here.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            String url=data.getExtras().getString("url");
            file =new File(url);
            size =(int) file.length();
            Uri videoUri = Uri.fromFile(file);
            initData(videoUri);
            // Asks the media scanner to index the new recording so other apps, such as a gallery,
            // can see it.
            Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(videoUri);
            sendBroadcast(intent);

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Shows the pre-change text in the counter view; afterTextChanged overwrites it with the
        // count during the same edit.
        tv_babydiary_video_issue_number.setText(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editStart = edt_babydiary_video_issue_content.getSelectionStart();
        editEnd = edt_babydiary_video_issue_content.getSelectionEnd();
        // The counter shows the length against 50; 12 characters, for example, gives 12/50.
        tv_babydiary_video_issue_number.setText(temp.length()+"/50");
        // Over 50, only the single character just before the cursor is removed; with the cursor at
        // 51, for example, the range 50 to 51 is deleted. setText then refires this watcher with
        // the shorter text.
        if (temp.length() > 50)
        {
            Toast.makeText(BabyDiaryVideoUpLoadActivity.this,  "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
                    .show();
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            edt_babydiary_video_issue_content.setText(s);
            edt_babydiary_video_issue_content.setSelection(tempSelection);
        }

    }
}
