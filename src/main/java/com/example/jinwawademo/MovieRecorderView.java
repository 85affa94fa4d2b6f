/*
 * Records up to 30 seconds of MPEG-4 video inside a LinearLayout that holds a SurfaceView preview
 * and a progress bar. The surface callbacks set mIsSufaceCreated, and surfaceChanged calls
 * startCamera, which opens and configures the camera only once a surface exists. startRecording
 * hands the unlocked camera to a new MediaRecorder built by initMediaRecorder and starts a
 * one-second timer. Each tick advances mTimeCount and the bar, and tick 30 calls stopRecording and
 * the finish listener. stopRecording locks the camera again and releases the recorder, while the
 * shared mCamera can also be swapped between front and back by chCamera.
 */
package com.example.jinwawademo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

/**********
 * @category 自定义LinearLayout，实现录制
 *
 */
   public class MovieRecorderView extends LinearLayout implements
        MediaRecorder.OnErrorListener {
   
	   /**************
     * mSurfaceView：视频预览的视图
     */
    private SurfaceView mSurfaceView;

    /********
     * mSurfaceHolder：预览视图的抽象类
     *   * SurfaceHolder.class是SurfaceView的内部类
     */
    private SurfaceHolder mSurfaceHolder;

    /*********
     * 进度条
     */
    private ProgressBar mProgressBar;

    /***********
     * 录制视频的类
     */
    private MediaRecorder mRecorder;

    /*********
     * 视频录制完成监听
     */
    private OnRecordFinishListener mOnRecordFinishListener;
    /**********
     * SurfaceView的显示状态，相当于一个标记 ，当还没有加载SurfaceView时不能开启预览，否则会报错
    * true = 已加载 false = 未加载
     */
    private boolean mIsSufaceCreated = false;
    /***********
     * 视频录制状态，相当于一个标记 ， true = 录制 false = 不录制
	 */
    public boolean mIsRecording = false;
    /***********
     * 视频文件
     */
    private File mVecordFile;

    /*********
     * 最大录制时间 ：30秒
     */
    private final static int mRecordMaxTime = 30;

    /**
     * Bound to the looper of the thread that builds the view, so the timer ticks and the
     * stopRecording they trigger run on that thread.
     */
    private Handler mHandler = new Handler();

    /***************
     * mTimeCount ：时间計數
     */
    private int mTimeCount;

    /**
     * The one- and two-argument constructors delegate here with null attrs and defStyle 0, so
     * every instance runs init exactly once.
     */
    @SuppressLint("NewApi")
    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Null until startCamera opens a camera. chCamera and both visibility methods dereference it
     * directly, so they are only meaningful after a preview has started.
     */
    public Camera mCamera;

    /**
     * Flipped only inside chCamera, and only after a camera of the wanted facing has been opened;
     * if no such camera exists the value stays as it was.
     */
    private int cameraPosition = 1;//1代表后置摄像头，0代表前置摄像头 默认为后置
    /**
     * Scans camera ids for the first one facing opposite to cameraPosition and reopens the preview
     * on the same holder. Example: with back id 0 and front id 1 and cameraPosition 1, the loop
     * skips i=0, opens id 1 and sets cameraPosition to 0.
     */
    public void chCamera(Button flashbutton){
    	// 切换前后摄像头
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras(); // get cameras number

		// If no id has the wanted facing, the loop ends without touching the current camera or the
		// button.
		for ( int i = 0; i < cameraCount; i++ ) {
           Camera.getCameraInfo( i, cameraInfo );     // get camerainfo
           if ( cameraPosition == 1 ) {
           	// 现在是后置，变更为前置
              if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {  // 代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
                  flashbutton.setVisibility(View.INVISIBLE);//前置将闪光灯隐藏
                  // The old camera is stopped and released before Camera.open(i), because the
                  // device camera cannot be opened again while this process still holds it.
                  mCamera.stopPreview();//停掉原来摄像头的预览
                  mCamera.release();//释放资源
                  mCamera = null;//取消原来摄像头
                  mCamera = Camera.open( i );//打开当前选中的摄像头
                  mCamera.setDisplayOrientation(90);
                  // A failure to attach the holder is only printed; startPreview and the position
                  // flip still run.
                  try {
                      mCamera.setPreviewDisplay( mSurfaceHolder );//通过surfaceview显示取景画面
                  } catch ( IOException e ) {
                      e.printStackTrace();
                  }
                  mCamera.startPreview();//开始预览
                  cameraPosition = 0;
                  break;
              }
           } else {
           	// 现在是前置， 变更为后置
              if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {  //代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
                  flashbutton.setVisibility(View.VISIBLE);//后置将闪光灯显示
                  mCamera.stopPreview();//停掉原来摄像头的预览
                  mCamera.release();//释放资源
                  mCamera = null;//取消原来摄像头
                  mCamera = Camera.open( i );//打开当前选中的摄像头
                  mCamera.setDisplayOrientation(90);
                  try {
                      mCamera.setPreviewDisplay( mSurfaceHolder );//通过surfaceview显示取景画面
                  } catch ( IOException e ) {
                      e.printStackTrace();
                  }
                  mCamera.startPreview();//开始预览
                  cameraPosition = 1;
                  break;
              }
          }
      }

}
    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Present to satisfy MediaRecorder.OnErrorListener; its body does nothing with the reported
     * error.
     */
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }
    /******
     * 初始化控件
     */
    private void init(Context context) {
    	// Inflating with this as root attaches the layout's children to this view, which the
    	// findViewById calls below rely on.
    	LayoutInflater.from(context).inflate(R.layout.video_recoder, this);
    	
        mSurfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        // 绑定进度条
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The maximum equals the 30 ticks of one recording, since each tick sets the progress to
        // the tick count.
        mProgressBar.setMax(mRecordMaxTime);
    
        //绑定SurfaceHolder，用它实现预览
        mSurfaceHolder = mSurfaceView.getHolder();
        // Without this callback the surface flag would never become true, and startCamera would
        // never open the camera.
        mSurfaceHolder.addCallback(customCallBack);
        //4.0版本之前所用设置
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        //设置屏幕一直显示并且不暗屏
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceView.setFocusable(true);
    }
    /***********
     * 预览视图的状态回调
     */
    private SurfaceHolder.Callback customCallBack = new SurfaceHolder.Callback() {
        /**************
		 * SurfaceView被销毁时触发
		 */
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Once false, later calls to startCamera return without opening a camera until the
            // surface is created again.
            mIsSufaceCreated = false;
        }
        /*****************
         * SurfaceView被创建时触发
         */
        public void surfaceCreated(SurfaceHolder holder) {
            // The platform calls surfaceCreated before surfaceChanged, so the flag is already true
            // when surfaceChanged calls startCamera.
            mIsSufaceCreated = true;
        }
        /*****************
         * SurfaceView大小或格式发生改变时触发，启动相机
		 */
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // surfaceChanged can fire more than once; the mCamera == null guard in startCamera
            // keeps this from opening a second camera.
            startCamera();
        }
    };

    /***************
     * 启动相机
     */
    public void startCamera() {
        // 相机为空并且SurfaceView已加载的时候才开启预览
        if ((mCamera == null) && (mIsSufaceCreated)) {
            // 打开相机
            try {
            	// Camera.open() with no id opens the default back-facing camera, so a fresh
            	// preview always starts on the back camera.
            	mCamera = Camera.open(); 
                //对Camera参数进行设置
                Camera.Parameters parameters = mCamera.getParameters();
                //设置聚焦模式，相机支持时才设
                if (parameters.getSupportedFocusModes().contains("continuous-video"))
                    parameters.setFocusMode("continuous-video");
                //设置预览帧率
                parameters.setPreviewFrameRate(20);//设置camera预览的帧率
                // Preview size comes from the 480P profile, the same dimensions initMediaRecorder
                // gives the recorder, so preview and recording share one frame size.
                CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
                parameters.setPreviewSize(profile.videoFrameWidth,profile.videoFrameHeight);	                
                //设置适配角度 
				mCamera.setDisplayOrientation(90); 
                //给相机设置参数
                mCamera.setParameters(parameters);
            }catch (Exception e){
            	e.printStackTrace();
            	// If opening or configuring the camera fails, the host activity is finished
            	// through its static reference, and no preview is started.
            	RecoderViewActivity.activity.finish();
            	return;
            }
  
            //将Camera.open()返回的camera设置进SurfaceHolder，实现相机预览。
            try{
            // A failure here is only logged, and startPreview is still attempted below.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            }catch (Exception e){
           	 Log.d(TAG, e.getMessage());
            }
            //开始预览
            try{
            mCamera.startPreview();
            }catch (Exception e){
            	e.printStackTrace();
            }
        } else {
            // Reached when a camera is already open or the surface is not ready. After
            // stopRecording the camera is still held, so its call usually ends here.
            Log.d(TAG, "startPreview will return");
        }
    }

    /**************
     * 停止预览，并释放相机，或者说销毁相机
     */
    public void stopCamera() {
        // The null guard makes repeated calls harmless, and the final null assignment lets
        // startCamera open a camera again.
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(null);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            mCamera.stopPreview();
            // lock() takes the camera back in case initMediaRecorder left it unlocked, before
            // release() frees it.
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    /***********
     * 停止预览并隐藏预览视图
     */
    public void setRecoderViewInVisiable(){
    	// Stops only the preview; the camera stays open, so setRecoderViewVisiable can reconfigure
    	// and restart the same instance.
    	mCamera.stopPreview();
    	mSurfaceView.setVisibility(View.GONE);
    }
    /***********
     * 显示预览视图并重新开启预览
     */
    public void setRecoderViewVisiable(){
    	// Repeats startCamera's parameter setup on the already-open camera, then reattaches the
    	// holder and restarts the preview.
    	mSurfaceView.setVisibility(View.VISIBLE);
    	 //对Camera参数进行设置
        Camera.Parameters parameters = mCamera.getParameters();
        //设置聚焦模式，相机支持时才设
        if (parameters.getSupportedFocusModes().contains("continuous-video"))
            parameters.setFocusMode("continuous-video");
        //设置预览帧率
        parameters.setPreviewFrameRate(20);//设置camera预览的帧率
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        parameters.setPreviewSize(profile.videoFrameWidth,profile.videoFrameHeight);	                
        //设置适配角度 
		mCamera.setDisplayOrientation(90); 
        //给相机设置参数
        mCamera.setParameters(parameters);
        try {
         mCamera.setPreviewDisplay( mSurfaceHolder );//通过surfaceview显示取景画面
        } catch (Exception e) {
         Log.d(TAG, e.getMessage());
        }
         mCamera.startPreview();//开始预览
    }
    /***************
     * 初始化MediaRecorder
     */
    @SuppressLint("NewApi")
    private void initMediaRecorder() {
        //录像前重新new一个录像的对象
        mRecorder = new MediaRecorder();
        // 解锁Camera，否则MediaRecorder设置Camera时会发生错误
        mCamera.unlock();

        // The camera is unlocked just above before being handed to the recorder; stopRecording
        // reclaims it with lock().
        mRecorder.setCamera(mCamera);
        // Writes a 90-degree rotation hint into the file, the same angle the preview display uses.
        mRecorder.setOrientationHint(90);
        //设置录制声音源
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // 设置录制画面
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

    	// MediaRecorder requires the output format after the sources and before the encoders, so
    	// this order must be kept.
    	mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    	mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
    	// Same 480P width and height as the preview size set in startCamera.
    	mRecorder.setVideoSize(profile.videoFrameWidth,profile.videoFrameHeight);
        // 设置视频录制码率
        mRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface()); // Preview
        
        //资源存放位置
        File fDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        // The DCIM/Camera folder under external storage is created on first use.
        if(!fDir.exists())
        {
        	fDir.mkdirs();
        }
        
        try {
        	// createTempFile puts generated digits between "VID_" and ".mp4", so each recording
        	// gets a new file. If this throws, mVecordFile keeps its previous value.
        	mVecordFile = File.createTempFile("VID_",".mp4",fDir);
        	mRecorder.setOutputFile(mVecordFile.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**************
     * 开始录制视频
     */
    public void startRecording(Boolean isCancel) {
    	// Each call builds a fresh recorder and unlocks the camera before prepare.
    	initMediaRecorder();
        if (mRecorder != null) {
            try {
                mRecorder.prepare(); 
                // If prepare or start throws, the recorder is released and no recording or timer
                // starts.
                mRecorder.start(); 
            } catch (Exception e) {
            	mIsRecording = false;
                Log.e(TAG, e.getMessage());
                mRecorder.release();
                mRecorder = null;
            }
        } 
        // true restarts the count at 0; false continues from the last count, so a count of 12
        // reaches 13 on the next tick.
        if (isCancel) {
            mTimeCount = 0;
        }
        // 每隔1秒重复启动
        if (mRecorder != null) {
            // The first tick comes one second after start, and mIsRecording becomes true only when
            // the recorder actually started.
            mHandler.postDelayed(mTimestampRunnable, 1000);
            mIsRecording = true;
        }
    }

    /************
     * 停止录制视频
     */
    public void stopRecording() {
        // The camera is reclaimed before the recorder is stopped and released.
        if (mCamera != null) {
        	mCamera.lock();  
        }
        if (mRecorder != null) {
        	//清空监控
        	mRecorder.setOnErrorListener(null);
        	mRecorder.setPreviewDisplay(null);
        	try {
        		mRecorder.stop();
        	} catch (RuntimeException e) {
        		// 刚开始就停止、没录到数据时stop会抛异常，录像对象照样释放
        		e.printStackTrace();
        	}
        	mRecorder.release();
        	mRecorder = null;
        }
        mIsRecording = false;
        mHandler.removeCallbacks(mTimestampRunnable);
        // startCamera opens a camera only when mCamera is null. Since the camera stays held
        // through recording, this call normally just logs and returns.
        startCamera();
    }

    /**************
     * 获取时间计数
     */
    public int getTimeCount() {
        // Whole seconds counted by the timer since the last reset, at most 30.
        return mTimeCount;
    }

    /****************
     * 获取视频
     */
    public File getmVecordFile() {
        return mVecordFile;
    }

    /***********
     * 重置进度条
     */
    public void resetProgress() {
    	  // Removing every posted callback also cancels the timer; mTimeCount is left unchanged
    	  // and is reset only by startRecording(true).
    	  mHandler.removeCallbacksAndMessages(null); 
         mProgressBar.setProgress(0); 
    }
    
    private Runnable mTimestampRunnable = new Runnable() {
        public void run() {
        	// 自身是一个runnable，每秒重新投递一次；先投递，到时停止录制时才能一并移除
            mHandler.postDelayed(this, 1000); 
            updateTimestamp(); 
        }
    };
 
    /***********
     * 滚动进度条，如果达到了最大录制时间，则停止录制
     */
    private void updateTimestamp() {
        // Each tick adds one second. At mRecordMaxTime (30) recording stops, which removes the
        // runnable, and the listener is notified.
        ++mTimeCount;
        // After n ticks the bar shows n of 30.
        mProgressBar.setProgress(mTimeCount);
        
        // 达到指定时间，停止拍摄
        if (mTimeCount == mRecordMaxTime) {
            stopRecording();
            // The listener runs after stopRecording has stopped and released the recorder.
            if (mOnRecordFinishListener != null) mOnRecordFinishListener.onRecordFinish();
        }
    }
 
    /**
     * 设置录制完成后的监听
    * 
    * */
   public void setOnRecordFinishListener(OnRecordFinishListener onRecordFinishListener) {
       // A single listener is kept; setting a new one replaces the old one.
       this.mOnRecordFinishListener = onRecordFinishListener;
   }
   /**
    * Called once when a recording reaches the 30-second limit.
    */
   public interface OnRecordFinishListener {
       public void onRecordFinish();
   }

	private static final String TAG = "mediaRecoder";
}
