/*
 * Records video in clips with a MovieRecorderView and joins them into one file that the user can
 * preview, send back or discard. Each shutter press either starts a clip or stops it. Stopping
 * goes through mergeVideo: the first clip of a session becomes the saved video, and each later
 * clip is appended to it on a background thread that stores the output path in saveVideoPath. Code
 * that reads or deletes saveVideoPath calls waitMerge first, so it sees the finished merge. The
 * finish label, the recorder's finish callback and the send and cancel buttons switch between the
 * recording view and a looping preview. The send button returns the path to the caller as the
 * "url" extra.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.VideoUtils;

import java.io.File;
import java.util.List;

public class RecoderViewActivity extends Activity
{
    private MovieRecorderView mRecorderView;
    private Button mShutter;
    private FullScreenVideoView movieVideoView;
    /**
     * Assigned the current instance in onCreate; because the field is static, the activity can be
     * reached without holding a reference to it.
     */
    public static Activity activity;
    private LinearLayout videoSendLayout;
    private Button sendButton;
    private Button sendCancleButton;
    private Button flashbutton;
    private TextView tv_finish;
    /**
     * Output file of the latest merge, created on the merge thread; its path becomes saveVideoPath
     * once the append succeeds.
     */
    private File savedFile;
    /**
     * True while a clip is recording. When it is set, the shutter stops the clip and merges it;
     * when it is clear, the shutter starts a new clip.
     */
    private boolean isRecorder = false;
    /**
     * Message code that makes handler show the preview; it is passed through mergeVideo(int) when
     * the recorder reports that it has finished.
     */
    private static final int FULL_TIME = 0;
    /**
     * Holds the torch state as flashSwitch last set it; chCamera resets it to off.
     */
    private boolean isFlashOn;
    /**
     * Set after a too-short recording or after a cancel from the preview. The next shutter press
     * passes it to startRecording and then clears it.
     */
    private boolean isCancel;
    private String saveVideoPath = "";   // 合成的视频保存地址
    private String currentVideoFilePath = "";    // 返回的视频地址
    /**
     * Set to true only by the send button, so that onDestroy keeps the video files instead of
     * deleting them.
     */
    private boolean isClickFinish;
    private Thread mergeThread;    // 正在合成视频的线程

    /**
     * Created while the activity is being constructed on the main thread, so messages sent from
     * the merge thread are handled there and can touch views.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Sent by mergeVideo(int) once the merge has ended, so the preview plays the
                // video saveVideoPath then names.
                case FULL_TIME:// 时间到了，完成视频的处理
                    tv_finish.setVisibility(View.INVISIBLE);
                    mShutter.setBackgroundResource(R.drawable.recordbutton);
                    showSendView();
                    movieVideoView.setVideoPath(saveVideoPath);
                    movieVideoView.start();
                    // Loops the preview: looping is turned on once the player is prepared, and the
                    // completion listener reloads the same path if playback still ends.
                    movieVideoView
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                            {
                                @Override
                                public void onPrepared(MediaPlayer mp)
                                {
                                    mp.start();
                                    mp.setLooping(true);
                                }
                            });
                    movieVideoView
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    movieVideoView.setVideoPath(saveVideoPath);
                                    movieVideoView.start();
                                }
                            });

                    break;

                default:
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested after the
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recoder_view);
        activity = this;
        mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        mShutter = (Button) findViewById(R.id.shoot_button);
        movieVideoView = (FullScreenVideoView) findViewById(R.id.movieVideoView);
        videoSendLayout = (LinearLayout) findViewById(R.id.videoSendLayout);
        sendButton = (Button) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(onClickListener);
        sendCancleButton = (Button) findViewById(R.id.sendCancleButton);
        flashbutton = (Button) findViewById(R.id.flashbutton);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        sendCancleButton.setOnClickListener(onClickListener);
        mShutter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A press while recording ends the clip and merges it. mergeVideo clears
                // isRecorder, so the next press starts a new clip.
                if (isRecorder)
                {
                    mergeVideo();
                    return;
                }
                isRecorder = true;
                // isCancel is passed as it stands and cleared afterwards, so only the first clip
                // after a cancel or a too-short recording gets true.
                mRecorderView.startRecording(isCancel);
                mShutter.setBackgroundResource(R.drawable.pausebutton);
                if(isCancel)
                {
                    isCancel = false;
                }
            }
        });


        tv_finish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The count from getTimeCount picks one of three cases: 0 only shows a toast, any
                // other value up to 3 discards everything recorded, and anything above 3 finishes
                // and shows the preview.
                if (mRecorderView.getTimeCount() == 0)
                {
                    Toast.makeText(RecoderViewActivity.this, "未录制视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (mRecorderView.getTimeCount() <= 3)
                {
                    isRecorder = false;
                    // The recorder may already be stopped if the shutter paused it, so
                    // stopRecording is called only while it is still recording.
                    if (mRecorderView.mIsRecording)
                    {
                        mRecorderView.stopRecording();
                    }
                    mShutter.setBackgroundResource(R.drawable.recordbutton);
                    mRecorderView.resetProgress();
                    // The clips saved so far count in this too short time as well, so the current
                    // clip and the video named by saveVideoPath are both deleted.
                    if(mRecorderView.getmVecordFile() != null)
                    {
                        mRecorderView.getmVecordFile().delete();
                    }
                    // The merge thread writes saveVideoPath when it ends, so it is waited for
                    // first; deleting earlier would leave its new output behind.
                    waitMerge();
                    new File(saveVideoPath).delete();
                    saveVideoPath = "";

                    Toast.makeText(RecoderViewActivity.this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    // Makes the next shutter press pass true to startRecording.
                    isCancel = true;
                    return;
                }
                else
                {
                    // mergeVideo() may merge on a background thread and return at once, so the
                    // merge is waited for before saveVideoPath is read below.
                    if (isRecorder)
                    {
                        mergeVideo();
                    }
                    waitMerge();
                    // From here the steps match the FULL_TIME case of handler: hide the finish
                    // label, show the send view and loop the merged video.
                    tv_finish.setVisibility(View.INVISIBLE);
                    mRecorderView.stopRecording();
                    mShutter.setBackgroundResource(R.drawable.recordbutton);
                    showSendView();
                    movieVideoView.setVideoPath(saveVideoPath);
                    movieVideoView.start();
                    movieVideoView
                            .setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                            {
                                @Override
                                public void onPrepared(MediaPlayer mp)
                                {
                                    mp.start();
                                    mp.setLooping(true);
                                }
                            });
                    movieVideoView
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    movieVideoView.setVideoPath(saveVideoPath);
                                    movieVideoView.start();
                                }
                            });

                }
            }
        });

        // When the recorder reports that it has finished, the current clip is merged and FULL_TIME
        // comes back through handler, which then shows the preview.
        mRecorderView.setOnRecordFinishListener(new MovieRecorderView.OnRecordFinishListener()
        {
            @Override
            public void onRecordFinish()
            {
                mergeVideo(FULL_TIME);
            }
        });
    }

    /**
     * Stops the current clip and folds it into saveVideoPath. The first clip of a session simply
     * becomes the saved video; each later clip is appended on mergeThread. The method returns
     * before that merge is done, so callers that need the result must call waitMerge.
     */
    private void mergeVideo()
    {
        isRecorder = false;
        mShutter.setBackgroundResource(R.drawable.recordbutton);
        mRecorderView.stopRecording();
        // Lets the previous merge finish, so that saveVideoPath names its output before this clip
        // is appended to it.
        waitMerge();
        // Path of the clip just stopped. The thread reads this field and saveVideoPath when it
        // runs, not when it is created.
        currentVideoFilePath = mRecorderView.getmVecordFile().getAbsolutePath();
        // An empty saveVideoPath marks the start of a session; the cancel button and the too-short
        // case both reset it to "".
        if(saveVideoPath.equals(""))
        {
            saveVideoPath = currentVideoFilePath;
        }
        else
        {
            mergeThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Merged files go to DCIM/Camera on external storage, which is created
                        // first if it is missing.
                        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
                        if (!file.exists())
                        {
                            file.mkdirs();
                        }

                        // createTempFile picks a unique name of the form VID_<digits>.mp4 in that
                        // folder; the file is not removed automatically.
                        savedFile = File.createTempFile("VID_", ".mp4", file);

                        // Order matters: the video so far comes first and the new clip is appended
                        // after it.
                        String[] videoFiles = new String[] { saveVideoPath, currentVideoFilePath };
                        VideoUtils.appendVideo(RecoderViewActivity.this, savedFile.getAbsolutePath(), videoFiles);
                        // Both inputs are deleted only if the output file is still present after
                        // appending.
                        if (savedFile.exists())
                        {
                            File saveVideoFile = new File(saveVideoPath);
                            saveVideoFile.delete();
                            File saveCurrentFile = new File(currentVideoFilePath);
                            saveCurrentFile.delete();
                        }
                        // Set even when savedFile is missing afterwards; a failed append throws,
                        // skips this and leaves the old path.
                        saveVideoPath = savedFile.getAbsolutePath();
                    }
                    catch (Exception e)
                    {
                        // A failure is only printed. saveVideoPath then keeps the earlier video,
                        // and the new clip stays on disk.
                        e.printStackTrace();
                    }

                }
            });
            // Kept so that waitMerge can join it. The field is never cleared, so a later join on
            // the finished thread returns at once.
            mergeThread.start();
        }
    }

    /**
     * Same steps as mergeVideo(), then posts the code what to handler once saveVideoPath names the
     * result. It posts at once for a first clip, or from the merge thread after appending.
     */
    private void mergeVideo(final int what)
    {
        isRecorder = false;
        mShutter.setBackgroundResource(R.drawable.recordbutton);
        mRecorderView.stopRecording();
        waitMerge();
        currentVideoFilePath = mRecorderView.getmVecordFile().getAbsolutePath();
        if(saveVideoPath.equals(""))
        {
            saveVideoPath = currentVideoFilePath;
            handler.sendEmptyMessage(what);
        }
        else
        {
            mergeThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
                        if (!file.exists())
                        {
                            file.mkdirs();
                        }

                        savedFile = File.createTempFile("VID_", ".mp4", file);

                        String[] videoFiles = new String[] { saveVideoPath, currentVideoFilePath };
                        VideoUtils.appendVideo(RecoderViewActivity.this, savedFile.getAbsolutePath(), videoFiles);
                        if (savedFile.exists())
                        {
                            File saveVideoFile = new File(saveVideoPath);
                            saveVideoFile.delete();
                            File saveCurrentFile = new File(currentVideoFilePath);
                            saveCurrentFile.delete();
                        }
                        saveVideoPath = savedFile.getAbsolutePath();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Sent also when the merge fails, so the handler shows the video saved so far.
                    handler.sendEmptyMessage(what);

                }
            });
            mergeThread.start();
        }
    }

    /**
     * 等正在合成的视频完成，之后saveVideoPath才指向合成后的视频
     */
    private void waitMerge()
    {
        // Blocks the calling thread, here the main thread, until the last merge ends. If
        // interrupted, it returns early and saveVideoPath may still name the old video.
        if (mergeThread != null)
        {
            try
            {
                mergeThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the two buttons of the send view; each waits for the merge so that saveVideoPath is
     * final before it is used.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.sendCancleButton:
                {
                    // Cancel drops the whole video and returns to recording. Emptying
                    // saveVideoPath and setting isCancel make the next shutter press start a fresh
                    // session.
                    isClickFinish = false;
                    isRecorder = false;
                    isCancel = true;
                    tv_finish.setVisibility(View.VISIBLE);
                    showRecodeView();
                    waitMerge();
                    File deleteFile = new File(saveVideoPath);
                    if(deleteFile != null)
                    {
                        deleteFile.delete();
                    }
                    saveVideoPath = "";
                    break;
                }
                case R.id.sendButton:
                {
                    // isClickFinish stops onDestroy from deleting the video, and the caller
                    // receives its path under "url" with RESULT_OK.
                    isClickFinish = true;
                    waitMerge();
                    Intent intent = new Intent();
                    intent.putExtra("url", saveVideoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * The View parameter lets a layout onClick attribute call this. After switching cameras, the
     * torch is shown as off in both the button and isFlashOn.
     */
    public void chCamera(View view)
    {
        mRecorderView.chCamera(flashbutton);
        flashbutton.setBackgroundResource(R.drawable.flashoff);
        isFlashOn = false;
    }

    /**
     * Toggles the torch on the recorder's current camera, choosing the direction from isFlashOn,
     * and flips the icon to match.
     */
    public void flashSwitch(View view)
    {
        if (isFlashOn)
        {
            turnLightOff(mRecorderView.mCamera);
            flashbutton.setBackgroundResource(R.drawable.flashoff);
            isFlashOn = false;
        }
        else
        {
            turnLightOn(mRecorderView.mCamera);
            flashbutton.setBackgroundResource(R.drawable.flashon);
            isFlashOn = true;
        }
    }

    /**
     * 打开闪光灯
     */
    public static void turnLightOn(Camera mCamera)
    {
        // Returns without any change if there is no camera, no parameters or no list of flash
        // modes.
        if (mCamera == null)
        {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null)
        {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null)
        {
            return;
        }
        String flashMode = parameters.getFlashMode();
        // Torch mode keeps the light on continuously, which recording needs. It is set only when
        // it is not already active and the camera lists it.
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode))
        {
            // Turn on the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
            {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * 关闭闪光灯
     */
    public static void turnLightOff(Camera mCamera)
    {
        if (mCamera == null)
        {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null)
        {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        // Check if camera flash exists
        if (flashModes == null)
        {
            return;
        }
        // Writes the parameters back only when the mode actually changes and the camera supports
        // FLASH_MODE_OFF.
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode))
        {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF))
            {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * Swaps the shutter and the live recorder view for the send and cancel layout and the preview
     * player.
     */
    private void showSendView()
    {
        videoSendLayout.setVisibility(View.VISIBLE);
        mShutter.setVisibility(View.GONE);

        movieVideoView.setVisibility(View.VISIBLE);
        mRecorderView.setRecoderViewInVisiable();
    }

    /**
     * Reverse of showSendView. It also stops the preview player and resets the recorder's progress
     * for a new session.
     */
    private void showRecodeView()
    {
        videoSendLayout.setVisibility(View.GONE);
        mShutter.setVisibility(View.VISIBLE);

        mRecorderView.setRecoderViewVisiable();
        movieVideoView.setVisibility(View.GONE);
        movieVideoView.suspend();
        movieVideoView.stopPlayback();
        mRecorderView.resetProgress();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mRecorderView.mIsRecording)
        {
            mRecorderView.stopRecording();
        }
        mRecorderView.stopCamera();
        // Waits for a running merge first, so that its output and saveVideoPath are final before
        // the files are deleted.
        waitMerge();
        File deleteFile = new File(saveVideoPath);
        // Unless send was pressed, both the merged video and the current clip are deleted, so an
        // abandoned recording leaves no files.
        if(!isClickFinish && deleteFile != null)
        {
            deleteFile.delete();
        }
        File curFile = mRecorderView.getmVecordFile();
        if(!isClickFinish && curFile != null)
        {
            curFile.delete();
        }
    }

    /**
     * Lets a layout onClick attribute close the activity. No result is set here, so the caller
     * gets RESULT_CANCELED.
     */
    public void finish(View v)
    {
        finish();
    }
}
