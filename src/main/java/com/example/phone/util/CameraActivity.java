/*
 * Captures one photo and returns its file path to the caller. SurfaceCallback opens the default
 * camera when the preview surface appears and releases it when the surface goes. The takepicture
 * button or the hardware camera key calls takePicture, whose JPEG callback writes the bytes to a
 * timestamped file, then crops, rotates and rewrites that same file and shows it. The camera,
 * filePath, isBehind and the static degree carry state between these steps; getPreviewDegree sets
 * degree when a camera opens, and onPictureTaken reads it later. Confirm returns filePath as the
 * "path" extra with RESULT_OK, and cancel either goes back to preview or finishes.
 */
package com.example.phone.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.jinwawademo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CameraActivity extends Activity implements OnClickListener {

    private int sw;
    private int sh;
    private SurfaceView surfaceView;
    private SurfaceHolder sufaceHolder;
    private Camera camera;
    private Camera.Parameters parameters = null;
    Bundle bundle = null;
    private String filePath = "";// 照片保存路径
    private Button cameraBtn, cancelBtn, confirmBtn, cameraSelfBtn;
    private ImageView iv;
    private boolean hasClickCamera = false;
    private View layout;
    /**
     * Last angle chosen by getPreviewDegree; onPictureTaken passes it to rotaingImageView. Being
     * static, it is shared by every instance of this activity.
     */
    private static int degree;
    /**
     * Set false only when changeCamera picks a front camera, and reset to true in surfaceCreated;
     * getPreviewDegree and rotaingImageView both branch on it.
     */
    private boolean isBehind = true;// 判断摄像头是否为前后摄像头
    private boolean isCanChange = false;// 判断手机是否支持前后摄像头转换
    /**
     * Read from the "needCut" intent extra in onCreate; it only decides whether cutLayout is shown
     * with the captured photo.
     */
    private boolean isNeedCut = false;// 是否需要裁切照片
    private MaskView maskView;
    private RelativeLayout cutLayout;
    /**
     * Full-size decode of the saved file, used only to check that it decodes before the photo is
     * shown; recycled on cancel and in onDestroy.
     */
    private Bitmap orgBitmap;
    private Bitmap resizedBitmap;// 裁剪后

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_activity);
        isNeedCut = getIntent().getBooleanExtra("needCut", false);
        layout = findViewById(R.id.buttonLayout);
        cancelBtn = (Button) findViewById(R.id.cancelbtn);
        confirmBtn = (Button) findViewById(R.id.confirmbtn);
        cameraBtn = (Button) findViewById(R.id.takepicture);
        cameraSelfBtn = (Button) findViewById(R.id.changebtn);
        cameraSelfBtn.setVisibility(View.GONE);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        cutLayout = (RelativeLayout) findViewById(R.id.camera_layout);
        iv = (ImageView) findViewById(R.id.scalePic);
        MulitPointTouchListener mTouchListener = new MulitPointTouchListener(iv);
        iv.setOnTouchListener(mTouchListener);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        sufaceHolder = surfaceView.getHolder();
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        sw = this.getResources().getDisplayMetrics().widthPixels;
        sh = this.getResources().getDisplayMetrics().heightPixels;
        // Fixes the surface buffer at 176x144, so surfaceChanged receives that width and height
        // rather than the view's on-screen size.
        surfaceView.getHolder().setFixedSize(176, 144); // 设置分辨率
        surfaceView.getHolder().setKeepScreenOn(true);// 屏幕常亮
        // The callback drives the camera's lifetime: it opens the camera and starts preview when
        // the surface is created, and releases it when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceCallback());// 为SurfaceView的句柄添加一个回调函数
        cameraSelfBtn.setVisibility(View.GONE);
        maskView = (MaskView) findViewById(R.id.maskView);
        // The mask outlines the rectangle from createCenterScreenRect over the preview.
        maskView.setCenterRect(createCenterScreenRect());
    }


    private final class SurfaceCallback implements SurfaceHolder.Callback {

        // 拍照状态变化时调用该方法
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // camera stays null when the open in surfaceCreated failed or threw, so the screen
            // closes with a permission message instead of previewing nothing.
            if (camera != null && camera.getParameters() != null) {
                parameters = camera.getParameters();
                parameters.setPictureFormat(ImageFormat.JPEG);// 设置照片的输出格式:jpg
                parameters.setPreviewFrameRate(5);// 设置每秒显示5帧
                parameters.setPictureSize(width, height);// 设置照片的大小
                parameters.setJpegQuality(90); // 设置照片质量
                try {
                    camera.setPreviewDisplay(holder);// 通过SurfaceView显示取景画面
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
                Toast.makeText(CameraActivity.this, "金娃娃-教师版已被禁止权限：调用摄像头。可在手机管家-权限管理重新授权。", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Camera.open() with no id opens a back-facing camera, so the flag is reset to match
            // before getPreviewDegree reads it below.
            isBehind = true;
            try {
                camera = Camera.open();
                camera.setPreviewDisplay(sufaceHolder);// 通过SurfaceView显示取景画面
                // getPreviewDegree also stores the angle in the static degree, which the picture
                // callback later uses to rotate the photo.
                camera.setDisplayOrientation(getPreviewDegree(CameraActivity.this));
                Camera.Parameters mParams = camera.getParameters();
                // The focus mode is set by its string value, only when the camera has it, and the
                // parameters apply only when setParameters runs below.
                if (mParams.getSupportedFocusModes().contains("continuous-video"))
                    mParams.setFocusMode("continuous-video");
                List<Size> sups = mParams.getSupportedPictureSizes();
                // Sorts picture sizes by pixel count, largest first: rhs minus lhs is positive
                // when rhs is bigger, e.g. 1920x1080 goes ahead of 640x480.
                Collections.sort(sups, new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return rhs.width * rhs.height - lhs.width * lhs.height;
                    }
                });
                // With more than four sizes the third largest is used, e.g. index 2 of five; with
                // four or fewer the largest is used. An empty list throws, which the catch below
                // swallows, and preview is then never started.
                if (sups.size() > 4) {
                    mParams.setPictureSize(sups.get(2).width, sups.get(2).height);
                } else {
                    mParams.setPictureSize(sups.get(0).width, sups.get(0).height);
                }
                camera.setParameters(mParams);
                maskView.setVisibility(View.VISIBLE);
                camera.startPreview();// 开始预览
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing frees the device; nulling the field makes btnOnclick and onKeyDown ignore
            // capture requests until a new surface opens the camera again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }


    /***
     * 按屏幕尺寸生成居中的裁切区域
     */
    private Rect createCenterScreenRect() {
        // Covers the middle 80% of the width and 70% of the height: with screen metrics x=1080 and
        // y=1920 this gives left 108, top 288, right 972, bottom 1632.
        int left = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).x * 0.1);
        int top = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).y * 0.15);
        int right = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).x * 0.9);
        int bottom = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).y * 0.85);
        return new Rect(left, top, right, bottom);
    }

    public void btnOnclick(View v) {
        // Does nothing while camera is null, that is, before surfaceCreated opens it or after
        // surfaceDestroyed releases it.
        if (camera != null) {
            switch (v.getId()) {
                case R.id.takepicture:
                    // Marks that a photo was taken, so the cancel button returns to preview
                    // instead of closing the screen.
                    hasClickCamera = true;
                    // With the shutter and raw callbacks null, only the JPEG callback runs, and it
                    // receives the encoded picture bytes.
                    camera.takePicture(null, null, new MyPictureCallback());
                    break;
            }
        }
    }

    private final class MyPictureCallback implements PictureCallback {

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                bundle = new Bundle();
                bundle.putByteArray("bytes", data); // 将图片字节数据保存在bundle当中，实现数据交换
                // Sets filePath before writing. An IOException here, such as from an unwritable
                // folder, lands in the catch below, which shows the storage message and closes the
                // screen.
                saveToSDCard(data); // 保存图片到sd卡中
                if (!TextUtils.isEmpty(filePath)) {
                    surfaceView.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    if (isNeedCut) {
                        cutLayout.setVisibility(View.VISIBLE);
                    }
                    // A null decode leaves the confirm button hidden, so no path can be returned
                    // for an unreadable file.
                    orgBitmap = BitmapFactory.decodeFile(filePath);
                    if (orgBitmap != null) {
                        // rotaingImageView overwrites the file at filePath with the cropped,
                        // rotated and downsampled JPEG, so the path that confirm returns points to
                        // that version, not to the raw capture.
                        iv.setImageBitmap(rotaingImageView(degree, filePath));
                        // Displays the photo at 80% of the screen width by 70% of its height.
                        int w = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).x * 0.8);
                        int h = (int) (DisplayUtil.getScreenMetrics(CameraActivity.this).y * 0.7);
                        iv.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
                        confirmBtn.setVisibility(View.VISIBLE);
                        cameraBtn.setVisibility(View.GONE);
                        cameraSelfBtn.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(CameraActivity.this, "扩展存储设备未安装", Toast.LENGTH_LONG).show();
                    finish();
                }

            } catch (Exception e) {
                Toast.makeText(CameraActivity.this, "扩展存储设备未安装", Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }

    // 保存图片到SD卡中
    public void saveToSDCard(byte[] data) throws IOException {
        Date date = new Date();
        // yyyyMMddHHmmss has one-second resolution, so two captures within the same second write
        // to the same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = format.format(date) + ".jpg";
        filePath = StorageUtils.YR_CAMERA_DIR + fileName;
        File fileFolder = new File(StorageUtils.YR_CAMERA_DIR);
        // mkdir creates only the last folder level; if a parent is missing it fails, and the
        // FileOutputStream below throws FileNotFoundException.
        if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
            fileFolder.mkdir();
        }
        FileOutputStream outputStream = new FileOutputStream(filePath); // 文件输出流
        // The finally closes the stream even when write fails; the exception still reaches
        // onPictureTaken.
        try {
            outputStream.write(data); // 写入sd卡中
        } finally {
            outputStream.close(); // 关闭输出流
        }
    }

    /**
     * isB true switches to the first front-facing camera, false to the first back-facing one. With
     * one camera or none, nothing changes and the current camera keeps running.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void changeCamera(boolean isB) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras > 1) {
            // The open camera is released before another is opened.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.getCameraInfo(cameraId, cameraInfo);
                // 代表前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && isB) {
                    // isBehind is updated before getPreviewDegree runs, so the angle mapping
                    // matches the new camera's facing.
                    isBehind = false;
                    camera = Camera.open(cameraId);
                    try {
                        camera.setPreviewDisplay(sufaceHolder);
                        camera.setDisplayOrientation(getPreviewDegree(CameraActivity.this));
                        camera.startPreview();// 开始预览
                        // Returning stops the loop at the first matching camera; on IOException
                        // the loop goes on to later ids.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 代表后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK && !isB) {
                    // Same order as the front case; only this branch also sets continuous-video
                    // focus.
                    isBehind = true;
                    camera = Camera.open(cameraId);
                    try {
                        camera.setPreviewDisplay(sufaceHolder);
                        camera.setDisplayOrientation(getPreviewDegree(CameraActivity.this));
                        Camera.Parameters mParams = camera.getParameters();
                        if (mParams.getSupportedFocusModes().contains("continuous-video"))
                            mParams.setFocusMode("continuous-video");
                        camera.setParameters(mParams);
                        camera.startPreview();// 开始预览
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A touch-down that no child view consumed reveals the button layout; returning true
            // consumes every event that reaches here.
            case MotionEvent.ACTION_DOWN:
                layout.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }

    public Bitmap rotaingImageView(int angle, String filePath) {
        Matrix matrix = new Matrix();
        // The front camera's photo is rotated, then flipped vertically with scale (1, -1); back
        // camera photos are only rotated.
        if (!isBehind) {
            matrix.postRotate(angle);
            matrix.postScale(1f, -1f);
        } else {
            matrix.postRotate(angle);
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Decodes at 1/8 of each dimension, e.g. a 4000x3000 JPEG becomes 500x375. A failed decode
        // returns null, getWidth then throws, and onPictureTaken catches it.
        newOpts.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        // Keeps the centre 70% of the width and 80% of the height: for 500x375 the crop starts at
        // (75, 37) and is 350x300 before rotation.
        int nx = (int) (bitmap.getWidth() * 0.15);
        int ny = (int) (bitmap.getHeight() * 0.1);
        int nw = (int) (bitmap.getWidth() * 0.7);
        int nh = (int) (bitmap.getHeight() * 0.8);

        // The matrix is applied to the cropped region, so a 90-degree rotation turns 350x300 into
        // 300x350.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, nx, ny, nw, nh, matrix, true);
        // compressImage recycles resizedBitmap, so it must not be used after this call.
        byte[] b = compressImage(resizedBitmap);
        // 覆盖写入原文件
        try {
            // false truncates the file, replacing the full-size capture written by saveToSDCard.
            FileOutputStream outputStream = new FileOutputStream(filePath, false); // 文件输出流
            outputStream.write(b); // 写入sd卡中
            outputStream.close(); // 关闭输出流
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Decodes the rewritten file again, so the returned bitmap is exactly what is stored on
        // disk.
        return BitmapFactory.decodeFile(filePath);

    }

    private byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The size is in whole KB, so the loop runs while the JPEG is at least 1001 KB. The first
        // pass inside still uses quality 100, then 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 1000) { // 循环判断如果压缩后图片是否大于1000kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        // Recycles the caller's bitmap; only the returned bytes stay usable.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        return baos.toByteArray();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
                // A repeat count of 0 means only the first key-down of a held key takes a picture.
                if (camera != null && event.getRepeatCount() == 0) {
                    hasClickCamera = true;
                    camera.takePicture(null, null, new MyPictureCallback());
                }
                break;
            default:
                break;
        }
        // All keys, the camera key included, still reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取预览角度
     */
    public int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Rotation values outside the four cases keep 0.
        degree = 0;
        // ROTATION_0 gives 90 for either camera; for 90, 180 and 270 the back camera gets 0, 270
        // and 180, and the front camera gets 180, 90 and 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                if (isBehind)
                    degree = 0;
                else
                    degree = 180;
                break;
            case Surface.ROTATION_180:
                if (isBehind)
                    degree = 270;
                else
                    degree = 90;
                break;
            case Surface.ROTATION_270:
                if (isBehind)
                    degree = 180;
                else
                    degree = 0;
                break;
        }
        return degree;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelbtn:
                // After a capture, cancel returns to live preview; before any capture it closes
                // the screen with no result set.
                if (hasClickCamera) {
                    iv.setVisibility(View.GONE);
                    cutLayout.setVisibility(View.GONE);
                    confirmBtn.setVisibility(View.GONE);
                    cameraBtn.setVisibility(View.VISIBLE);
                    iv.setImageBitmap(null);
                    surfaceView.setVisibility(View.VISIBLE);
                    hasClickCamera = false;
                    if (isCanChange)
                        cameraSelfBtn.setVisibility(View.GONE);
                    if (orgBitmap != null && !orgBitmap.isRecycled()) {
                        orgBitmap.recycle();
                        orgBitmap = null;
                    }
                    // Preview stops once takePicture completes, so it must be restarted to shoot
                    // again.
                    camera.startPreview();
                } else
                    finish();
                break;
            case R.id.confirmbtn:
                Intent intent = new Intent();
                // The file at filePath already holds the cropped, rotated JPEG written by
                // rotaingImageView.
                intent.putExtra("path", filePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void saveMyBitmap(Bitmap mBitmap) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = "avatar" + format.format(date) + ".png";
        // Replaces filePath, so a later confirm returns this PNG rather than the last captured
        // JPEG.
        filePath = StorageUtils.YR_CAMERA_DIR + fileName;
        File tempFile = new File(filePath);
        FileOutputStream fOut = null;
        try {
            // An existing file with the same name is deleted and recreated empty before writing.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            if (fOut != null) {
                fOut.flush();
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The passed bitmap is recycled after saving; callers must not draw it again.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 回收bitmap资源
        if (resizedBitmap != null && !resizedBitmap.isRecycled()) {
            resizedBitmap.recycle();
            resizedBitmap = null;
            // System.gc only requests a collection; the runtime may not run one.
            System.gc();
        }
        if (orgBitmap != null && !orgBitmap.isRecycled()) {
            orgBitmap.recycle();
            orgBitmap = null;
        }
    }

}
