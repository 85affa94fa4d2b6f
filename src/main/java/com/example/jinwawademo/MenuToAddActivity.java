/*
 * Lets the user pick a date, choose one of the type labels fetched from the server, enter a dish
 * name and optionally attach one picture, then publishes these as a recipe entry. onCreate binds
 * the views, seeds date with today and calls initdata. The response to initdata is stored in
 * foodType and turned into visible labels by handler, and both the default choice and later label
 * clicks write foodTitle. Picked or shot pictures arrive in onActivityResult, which shrinks large
 * files and keeps the single resulting path in fileList. Btn3OnClick then either sends a plain GET
 * with an empty img value, or uploads the picture first and posts through httpFoodAddGet once
 * onComplete returns the server file names.
 */
package com.example.jinwawademo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jinwawademo.bean.BaseRequestInfo;
import com.example.jinwawademo.bean.FoodTypeInfo;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.phone.util.ActionSheetDialog;
import com.example.phone.util.CameraActivity;
import com.example.util.CalendarUtil;
import com.misalia.photos.PictureUtil;
import com.misalia.photos.ProImageUpload;
import com.misalia.photos.ProImageUploadThread;
import com.google.gson.Gson;
import com.lc.caipu.ProMenuToAdd;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：菜谱添加
 */
@SuppressLint("SimpleDateFormat")
public class MenuToAddActivity extends Activity implements ProImageUploadThread.UploadCompleteCallback {
    /**
     * Date picker whose changes rewrite year, month, day, date and the weekday label.
     */
    DatePicker wrap_shijian;
    /**
     * Tapped to open the picture source sheet; afterwards it shows the chosen picture.
     */
    ImageView wrap_tupian;
    /**
     * Dish name; it is trimmed and must be non-empty before anything is published.
     */
    EditText  wrap_shurukuang;
    TextView wrap_xingqi;
    /**
     * Six labels that the handler fills with server type titles in the order wrap_zaodian,
     * wrap_zaocan, wrap_zhongdian, wrap_zhongcan, wrap_wandian, wrap_wancan; the highlighted one
     * supplies foodTitle.
     */
    TextView wrap_zaocan;
    TextView wrap_zhongcan;
    TextView wrap_wancan;
    TextView wrap_zaodian;
    TextView wrap_zhongdian;
    TextView wrap_wandian;
    /**
     * Separators between adjacent labels; each one becomes visible only when the label after it is
     * used, so v_zaodian appears from two entries and v_wandian only at six.
     */
    View v_zaodian;
    View v_zaocan;
    View v_zhongdian;
    View v_zhongcan;
    View v_wandian;

    /**
     * Read once when the activity is constructed. month is zero-based, as Calendar.MONTH returns
     * it, which is why the date string adds 1 to it.
     */
    Calendar calendar = Calendar.getInstance();
    int year=calendar.get(Calendar.YEAR);
    int month=calendar.get(Calendar.MONTH);
    int day=calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Date sent to the server as year-month-day. It stays null until onCreate fills it, and the
     * picker listener rewrites it without zero padding.
     */
    String date = null;
    /**
     * Local paths of the pictures to upload; onActivityResult clears it before adding, so it holds
     * zero or one entry.
     */
    ArrayList<String> fileList = new ArrayList<String>();

    /**
     * Type entries from the last successful initdata response; the list is replaced as a whole,
     * never appended to.
     */
    public List<FoodTypeInfo.TypeEntity> foodType = new ArrayList<>();
    private static final int GET_FOOD_TYPE = 0;
    /**
     * Set only in onCreate, when the default date is seeded.
     */
    private long timeMillis;
    /**
     * Lets the handler show the default-choice toast only for the first type response.
     */
    public boolean isFirstIn = true;
    /**
     * Title of the selected type label, sent as the title of the recipe; it stays empty until the
     * handler or a label click sets it.
     */
    String foodTitle = "";

    /**
     * Created with the no-argument constructor in a field initializer, so it is tied to the thread
     * that constructs the activity and runs handleMessage there, where the views may be changed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_FOOD_TYPE:
                    /**
                     * 通过餐饮类型的封装（数组）集合的Size值来判断
                     * 餐饮项的个数，以此来显示不同的内容
                     */
                    int size = foodType.size();
                    // Shows as many labels as there are entries, in a fixed order, with a
                    // separator before each added label. With one entry the first label is
                    // selected; with two to six entries the second is, so for size 3 foodTitle
                    // becomes foodType.get(1). Sizes 0 or above 6 match no case, so no label
                    // appears and foodTitle keeps its value.
                    switch (size) {
                        case 1:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaodian.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(0).getTitle();
                            break;
                        case 2:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            v_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaocan.setVisibility(View.VISIBLE);
                            wrap_zaocan.setText(foodType.get(1).getTitle());
                            wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(1).getTitle();
                            break;
                        case 3:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            v_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaocan.setVisibility(View.VISIBLE);
                            wrap_zaocan.setText(foodType.get(1).getTitle());
                            v_zaocan.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setText(foodType.get(2).getTitle());
                            wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(1).getTitle();
                            break;
                        case 4:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            v_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaocan.setVisibility(View.VISIBLE);
                            wrap_zaocan.setText(foodType.get(1).getTitle());
                            v_zaocan.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setText(foodType.get(2).getTitle());
                            v_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setText(foodType.get(3).getTitle());
                            wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(1).getTitle();
                            break;
                        case 5:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            v_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaocan.setVisibility(View.VISIBLE);
                            wrap_zaocan.setText(foodType.get(1).getTitle());
                            v_zaocan.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setText(foodType.get(2).getTitle());
                            v_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setText(foodType.get(3).getTitle());
                            v_zhongcan.setVisibility(View.VISIBLE);
                            wrap_wandian.setVisibility(View.VISIBLE);
                            wrap_wandian.setText(foodType.get(4).getTitle());
                            wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(1).getTitle();
                            break;
                        case 6:
                            wrap_zaodian.setVisibility(View.VISIBLE);
                            v_zaodian.setVisibility(View.VISIBLE);
                            wrap_zaodian.setText(foodType.get(0).getTitle());
                            wrap_zaocan.setVisibility(View.VISIBLE);
                            wrap_zaocan.setText(foodType.get(1).getTitle());
                            v_zaocan.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongdian.setText(foodType.get(2).getTitle());
                            v_zhongdian.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setVisibility(View.VISIBLE);
                            wrap_zhongcan.setText(foodType.get(3).getTitle());
                            v_zhongcan.setVisibility(View.VISIBLE);
                            wrap_wandian.setVisibility(View.VISIBLE);
                            wrap_wandian.setText(foodType.get(4).getTitle());
                            v_wandian.setVisibility(View.VISIBLE);
                            wrap_wancan.setVisibility(View.VISIBLE);
                            wrap_wancan.setText(foodType.get(5).getTitle());
                            wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                            foodTitle = foodType.get(1).getTitle();
                            break;
                    }
                    // The flag is cleared even when foodTitle is empty, so a first response that
                    // matched no case suppresses the toast for all later responses.
                    if (isFirstIn) {
                        isFirstIn = false;
                        if (!"".equals(foodTitle)) {
                            Toast.makeText(MenuToAddActivity.this, "默认的是"+foodTitle+"哦！",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menutoadd_activity);
        // The back control closes the screen without sending anything.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wrap_shijian = (DatePicker) findViewById(R.id.wrap_shijian);
        wrap_tupian = (ImageView) findViewById(R.id.wrap_tupian);
        wrap_shurukuang = (EditText) findViewById(R.id.wrap_shurukuang);
        wrap_xingqi = (TextView) findViewById(R.id.wrap_xingqi);
        wrap_zaocan = (TextView) findViewById(R.id.wrap_zaocan);
        wrap_zhongcan = (TextView) findViewById(R.id.wrap_zhongcan);
        wrap_wancan = (TextView) findViewById(R.id.wrap_wancan);
        wrap_zaodian = (TextView) findViewById(R.id.wrap_zaodian);
        wrap_zhongdian = (TextView) findViewById(R.id.wrap_zhongdian);
        wrap_wandian = (TextView) findViewById(R.id.wrap_wandian);
        v_zaodian = findViewById(R.id.v_zaodian);
        v_zaocan = findViewById(R.id.v_zaocan);
        v_zhongdian = findViewById(R.id.v_zhongdian);
        v_zhongcan = findViewById(R.id.v_zhongcan);
        v_wandian = findViewById(R.id.v_wandian);

        // The picker starts at the constructor-time date. Only later user changes go through this
        // listener, which is why date is seeded below when it is still null.
        wrap_shijian.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                MenuToAddActivity.this.year = year;
                MenuToAddActivity.this.month = monthOfYear;
                MenuToAddActivity.this.day = dayOfMonth;
                // Here month and day are the activity fields assigned just above, while year is
                // the parameter. Because month is zero-based, a picker month of 0 is written as 1.
                date = year + "-" + (month + 1) + "-" + day;
                System.out.println("时间是" + date);
                wrap_xingqi.setText("星期" + getWeek(date));
            }
        });
        // Seeds date from the current time, so publishing without touching the picker sends
        // today's date.
        if (date == null) {
            System.out.println("没有时间怪我咯");
            timeMillis = System.currentTimeMillis();
            date = CalendarUtil.convertDateToString4(new Date(timeMillis));
            wrap_xingqi.setText("星期" + getWeek(date));
        }
        // initdata runs after every view is bound, because its response reaches the handler, which
        // writes to those views.
        initdata();
        listener();
    }

    /**
     * Wires the six type labels and the picture view. Each label click paints that label app_color
     * and the other five black_color, takes its trimmed text as foodTitle and toasts it, so the
     * highlighted label and foodTitle stay in step.
     */
    private void listener() {
        wrap_zaodian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.app_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
                foodTitle = wrap_zaodian.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_zhongdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.app_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
                foodTitle = wrap_zhongdian.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_wandian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.app_color));
                foodTitle = wrap_wandian.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_zaocan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.app_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
                foodTitle = wrap_zaocan.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_zhongcan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.app_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
                foodTitle = wrap_zhongcan.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_wancan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrap_zaocan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongcan.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wancan.setTextColor(getResources().getColor(R.color.app_color));
                wrap_zaodian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_zhongdian.setTextColor(getResources().getColor(R.color.black_color));
                wrap_wandian.setTextColor(getResources().getColor(R.color.black_color));
                foodTitle = wrap_wancan.getText().toString().trim();
                Toast.makeText(MenuToAddActivity.this, foodTitle, Toast.LENGTH_SHORT).show();
            }
        });
        wrap_tupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet can only be left through one of its two items, because cancelling and
                // outside touches are disabled.
                new ActionSheetDialog(MenuToAddActivity.this)
                        .builder()
                        .setTitle("请选择操作")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        // Below KitKat (API 19) ACTION_GET_CONTENT is used, and
                                        // from KitKat on ACTION_OPEN_DOCUMENT. Both return a
                                        // content Uri, which onActivityResult reads.
                                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){//19
                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                        }else{
                                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                        }
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        intent.putExtra("scale", true);
                                        intent.putExtra("return-data", true);
                                        startActivityForResult(intent, REQUEST_CODE_ALBUM);
                                    }
                                }).
                        addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The camera screen is asked to crop through needCut and
                                        // is expected to hand back a file path in the path extra,
                                        // which onActivityResult reads.
                                        Intent intent = new Intent(MenuToAddActivity.this, CameraActivity.class);
                                        intent.putExtra("needCut", true);
                                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                    }
                                }).show();
            }
        });
    }


    /**
     * Fetches the type entries for the user's school with a GET. Only a response whose code is 0
     * replaces foodType and wakes the handler. Errors, cancellations and other codes leave the
     * labels hidden and foodTitle empty, and no message is shown.
     */
    private void initdata() {
        String url = BaseProtocol.HOST_BASE + "/recipes/recipesTypes?"
                +"schoolid="
                +User.getSchoolId(getApplication());
        RequestParams entity = new RequestParams(url);
        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FoodTypeInfo info = new Gson().fromJson(result, FoodTypeInfo.class);
                if (info.getCode() == 0) {
                    foodType = info.getType();
                    handler.sendEmptyMessage(GET_FOOD_TYPE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Request codes that tell onActivityResult which source a picture came from.
     */
    public static final int REQUEST_CODE_ALBUM = 100;
    public static final int REQUEST_CODE_CAMERA = 200;
    /**
     * Local path of the last picture obtained; it is kept across results.
     */
    String path = null;

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled pick keeps the earlier
        // picture in place.
        if(resultCode==RESULT_OK){
            switch (requestCode) {

                case REQUEST_CODE_ALBUM:
                    if (null != data) {
                        Bitmap image = null;
                        try {
                            // The picked Uri is decoded to a bitmap and rewritten to a temporary
                            // file, because later steps work with a file path rather than a
                            // content Uri. Any failure is printed and leaves path unchanged.
                            image = MediaStore.Images.Media.getBitmap(getContentResolver(),  data.getData());
                            if(ProImageUpload.saveBitmapFile(image, ProImageUpload.getTmpFilename())){
                                path = ProImageUpload.getTmpFilename();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    // The camera screen hands back a file path directly, so no copy is made.
                    path = data.getStringExtra("path");
                    System.out.println("阿明" + path);
                    break;

            }
            // path is a field, so a value kept from an earlier pick is still here if the current
            // album branch fails to save a bitmap, and it is added to fileList again. Only a
            // picture that came back replaces the earlier pick, so at most the latest is uploaded.
            if(!TextUtils.isEmpty(path)){
                fileList.clear();
                File file = new File(path);
                // length is read before path can be switched to a smaller file, so both size
                // checks below use the size of the original file.
                long length = file.length();
                // Files over 100 KB (102400 bytes) are scaled down and saved under a new name;
                // path is switched to that file only if the save succeeds, otherwise the original
                // is shown and uploaded.
                if (length >100*1024) {
                    Bitmap newBitmap = PictureUtil.getSmallBitmap(path);
                    String newname = ProImageUpload.getNewName(path);
                    if(newBitmap != null && ProImageUpload.saveBitmapFile(newBitmap, newname)){
                        path = newname;
                    }
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    wrap_tupian.setImageBitmap(bm);
                }
                // Because it uses the original size, exactly one of the two branches runs, even
                // after path was switched to the scaled copy.
                if (length <= 100*1024) {
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    wrap_tupian.setImageBitmap(bm);
                }
                // The list now holds exactly one entry, which is what makes Btn3OnClick take the
                // upload route.
                fileList.add(path);
            }
        }
    }

    /**
     * Dish name captured when the button is pressed; httpFoodAddGet reads it later, once the
     * upload finishes.
     */
    String content;

    /**
     * Publishes the entry. An empty name stops with a toast. With no picture (fileList size 0) the
     * recipe is sent at once by GET with an empty img value; with one picture the upload thread
     * runs first and onComplete continues the flow. The View parameter is not used.
     */
    public void Btn3OnClick(View view) {
        content = wrap_shurukuang.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "菜名不能为空！", Toast.LENGTH_SHORT).show();
        } else if (fileList.size() != 1) {
            String url = "";
            try {
                // Title and content are URL-encoded as UTF-8 because they are free text. date is
                // appended as is, since it holds only digits and hyphens. Every Java platform must
                // support UTF-8, so the catch is not expected to run.
                url = BaseProtocol.HOST_BASE + "/recipes/recipesPublish?"
                        + "schoolid="
                        + User.getSchoolId(getApplication())
                        + "&title="
                        + URLEncoder.encode(foodTitle, "UTF-8")
                        + "&content="
                        + URLEncoder.encode(content, "UTF-8")
                        + "&date=" + date + "&img=";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("TAG", url);
            RequestParams entity = new RequestParams(url);
            entity.setCharset("UTF-8");
            x.http().get(entity, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", "result=" + result);
                    // Only a saved dish (code 0) is reported and closes the screen; a failed
                    // request or another code keeps the entry on this page.
                    if (new Gson().fromJson(result, BaseRequestInfo.class).getCode() == 0) {
                        Toast.makeText(MenuToAddActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
                        fileList.clear();
                        finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } else {
            // The activity is passed both as the context and as the completion callback, so
            // onComplete receives the server names of the uploaded files.
            new ProImageUploadThread(fileList, this, this).start();
        }
    }

    @Override
    public void onComplete(List<String> serverFileList) {
        httpFoodAddGet(serverFileList);
    }
    String serverFileString;

    /**
     * Posts the recipe with the comma-joined server file names. foodTitle, content and date are
     * read when the upload has finished, not when the button was pressed. Only a response code of
     * 0 clears the picture list and closes the screen.
     */
    private void httpFoodAddGet(List<String> serverFileList) {
        serverFileString = listToString(serverFileList);
        NetworkUtil.getInstance().requestASyncDialogFg(new ProMenuToAdd(User.getSchoolId(getApplication()),
                serverFileString, foodTitle, content, date), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProMenuToAdd.ProMenuToAddResp resp = (ProMenuToAdd.ProMenuToAddResp) pro.resp;
                if (resp.code == 0) {
                    fileList.clear();
                    finish();
                }
            }
        });
    }

    /**
     * Joins the strings with commas and no spaces: [a, b, c] gives a,b,c, an empty list gives an
     * empty string and null gives null. flag is false only for the first element, so no leading
     * comma is written.
     */
    public static String listToString(List<String> stringList) {

        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Returns the single character for the weekday of a date in year-month-day form: Sunday gives
     * 天 and Monday to Saturday give 一 to 六. SimpleDateFormat is lenient by default, so unpadded
     * months and days from the picker listener parse as well. If parsing fails, c keeps the
     * current time and today's weekday is returned.
     */
    private String getWeek(String pTime) {

        String Week = "";


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();

        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // DAY_OF_WEEK has exactly one value, so exactly one of these branches appends and Week
        // ends up one character long.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            Week += "六";
        }
        return Week;
    }

}
