/*
 * Edits a menu entry received through the intent: it shows the entry's image, title and content,
 * and lets the user pick a new picture from the album or the camera. A picked file over 100 KB is
 * compressed first. Btn3OnClickc submits the new dish name. Without a new picture it sends the
 * existing image path. With one, it uploads the file through ProImageUploadThread, and onComplete
 * then sends the returned server paths. fileList holds at most one local path and links
 * onActivityResult, Btn3OnClickc and onComplete.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.phone.util.ActionSheetDialog;
import com.misalia.photos.PictureUtil;
import com.misalia.photos.ProImageUpload;
import com.misalia.photos.ProImageUploadThread;
import com.lc.caipu.ProModifyTheMenu;
import com.lc.hello.NormalLoadPictrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyTheMenuActivity extends Activity implements ProImageUploadThread.UploadCompleteCallback{
	ImageView imageView;
	TextView textView2,textView1;
	/**
	 * Values from the launching intent. img is the image path relative to the image base URL, and
	 * it is sent unchanged when no new picture is chosen.
	 */
	String content,date,img,title;
	Bitmap bitmap = null;
	public static final int REQUEST_CODE_ALBUM = 100;
	public static final int REQUEST_CODE_CAMERA = 200;
	ArrayList<String> fileList = new ArrayList<String>();
	EditText editText1;
	/**
	 * path holds the most recently picked local image file, and serverFiles the uploaded paths
	 * joined by commas.
	 */
	String id,menuName,serverFiles,path = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifythemenu_activity);
		findViewById(R.id.tv_backc).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		img =getIntent().getStringExtra("img");
		content =getIntent().getStringExtra("content");
		date =getIntent().getStringExtra("date");
		title =getIntent().getStringExtra("title");
		//用于更新
		id =getIntent().getStringExtra("id");
		imageView =(ImageView) findViewById(R.id.imageView_listitem);
		textView2 =(TextView) findViewById(R.id.textView_grid_item00);
		textView1 =(TextView) findViewById(R.id.textView_grid_item);
		editText1 =(EditText) findViewById(R.id.editText1);
		textView1.setText(content);
		textView2.setText(title);
		String url = BaseProtocol.IMG_BASE+img;
		//大图
		NormalLoadPictrue normalLoadPic01 = new NormalLoadPictrue();
		normalLoadPic01.getPicture(url, imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ActionSheetDialog(ModifyTheMenuActivity.this).builder()
				.setTitle("请选择操作").setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intent = new Intent();
								// Before KitKat the picker uses ACTION_GET_CONTENT, and from
								// KitKat on ACTION_OPEN_DOCUMENT. Either way the result arrives as
								// a content URI in data.getData().
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
									intent.setAction(Intent.ACTION_GET_CONTENT);
								} else {
									intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
								}
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");// 选择图片
								intent.putExtra("scale", true);// 可裁剪
								intent.putExtra("return-data", true);
								startActivityForResult(intent, REQUEST_CODE_ALBUM);

							}
						}).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intent = new Intent(
										ModifyTheMenuActivity.this,
										com.example.phone.util.CameraActivity.class);
								// The camera screen returns the file location in the "path" extra.
								intent.putExtra("needCut", true);
								startActivityForResult(intent, REQUEST_CODE_CAMERA);
							}
						}).show();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMERA:
				path = data.getStringExtra("path");
				System.out.println("李四"+path);
				break;
			case REQUEST_CODE_ALBUM:
				if (data != null) {
					try {
						// The album URI is decoded to a bitmap and saved to the temporary file,
						// which becomes path. If decoding or saving fails, the exception is
						// printed and path is left as it was.
						Bitmap bm = MediaStore.Images.Media.getBitmap(
								getContentResolver(), data.getData());
						if (ProImageUpload.saveBitmapFile(bm, ProImageUpload.getTmpFilename())) {
							path = ProImageUpload.getTmpFilename();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			if (!TextUtils.isEmpty(path)) {
				// 只保留最新选的一张
				fileList.clear();
				// 显示图片
				File file = new File(path);
				 // 大于100K压缩
				if (file.length() > 1024*100) {
					Bitmap tmp = PictureUtil.getSmallBitmap(path);
					String newname = ProImageUpload.getNewName(path);
					if (tmp != null && ProImageUpload.saveBitmapFile(tmp, newname)) {
						path = newname;
					}
					 Bitmap bm = BitmapFactory.decodeFile(path);
					  imageView.setImageBitmap(bm);
				}
				if(file.length()<=(1024*100)){
					 Bitmap bm = BitmapFactory.decodeFile(path);
					  imageView.setImageBitmap(bm);
				}
				// 上传压缩后的那张
				fileList.add(path);
			}
		}
	}
	public void Btn3OnClickc(View view) {
		//修改菜名
		if (fileList.size()!=1) {
			//图片不修改
			menuName = editText1.getText().toString().trim();	
			if (TextUtils.isEmpty(menuName)) {
				Toast.makeText(this, "菜名不能为空！",  Toast.LENGTH_LONG).show();
			}else {
				// Arguments in order: school id, image path, title, new menu name, date and entry
				// id.
				NetworkUtil.getInstance().requestASyncDialogFg(new ProModifyTheMenu(User.getSchoolId(getApplication()),img,title,menuName,date,id), new PostAdapter() {
					@Override
					public void onEndWhileMainThread(BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProModifyTheMenu.ProModifyTheMenuResp resp = (ProModifyTheMenu.ProModifyTheMenuResp) pro.resp;
						if (resp.code==0) {
							Toast.makeText(ModifyTheMenuActivity.this,  "修改成功！",  Toast.LENGTH_LONG).show();
							ModifyTheMenuActivity.this.finish();
						}
					}
				});
			}
		}else {
			menuName = editText1.getText().toString().trim();	
			if (TextUtils.isEmpty(menuName)) {
				Toast.makeText(this, "菜名不能为空！",  Toast.LENGTH_LONG).show();
			}else {
				// The thread receives this activity as its completion callback, so onComplete
				// sends the update once the upload finishes.
				new ProImageUploadThread(fileList, this, this).start();
			}
		}

	}
	@Override
	public void onComplete(List<String> serverFileList) {
		serverFiles = listToString(serverFileList);
		NetworkUtil.getInstance().requestASyncDialogFg(new ProModifyTheMenu(User.getSchoolId(getApplication()),serverFiles,title,menuName,date,id), new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol pro) {
				super.onEndWhileMainThread(pro);
				ProModifyTheMenu.ProModifyTheMenuResp resp = (ProModifyTheMenu.ProModifyTheMenuResp) pro.resp;
				if (resp.code==0) {
					Toast.makeText(ModifyTheMenuActivity.this,  "修改成功！",  Toast.LENGTH_LONG).show();
					ModifyTheMenuActivity.this.finish();
				}
			}
		});
		fileList.clear();
		
	}
	/**
	 * Returns null for a null list and an empty string for an empty list. For example, ["a","b"]
	 * gives "a,b": flag only skips the comma before the first item.
	 */
	public static String listToString(List<String> stringList){
		if (stringList==null) {
			return null;
		}
		StringBuilder result=new StringBuilder();
		boolean flag=false;
		for (String string : stringList) {
			if (flag) {
				result.append(",");
			}else {
				flag=true;
			}
			result.append(string);
		}
		return result.toString();
	}
}
