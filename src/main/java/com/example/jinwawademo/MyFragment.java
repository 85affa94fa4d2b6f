/*
 * Runs the personal-centre screen: it shows the user's name and avatar, lets the user replace the
 * avatar from the camera or an album, and opens the password, about, update, help and logout
 * actions. A new avatar goes from onActivityResult to a ProImageUploadThread, and that thread's
 * onComplete callback sends the returned server file name with ProPictureUpload. The chosen image
 * is meanwhile shown locally at once. Static fields carry values set from outside the fragment:
 * the push token used at logout and the server version code used by the update check. The root
 * view is kept across onCreateView calls and detached from any old parent before it is returned.
 */
package com.example.jinwawademo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.network.BaseProtocol;
import com.example.network.NetworkUtil;
import com.example.network.PostAdapter;
import com.example.phone.util.CameraActivity;
import com.example.protocol.ProCancellationUmeng;
import com.example.protocol.ProPictureUpload;
import com.example.protocol.ProtocolTest;
import com.misalia.photos.PictureUtil;
import com.misalia.photos.ProImageUpload;
import com.misalia.photos.ProImageUploadThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面
 * 
 */
public class MyFragment extends Fragment implements ProImageUploadThread.UploadCompleteCallback

{

	private View rootView;
	RelativeLayout rl_mima, rl_women, rl_gengxin, rl_bangzhu, rl_tuichu;
	Dialog dialogLoading;
	static String deviceToken;// 推送id
	String pendingText;
	ListView lvDispatch;
	public static Handler OrderDispatchFragmentHandler;
	HomeApplication homeApp;
	public static int serverVersionCode;
	ImageView iv_person, iv_person001;
	Intent intent;
	public static boolean isShangchuanImgSuccess = false;
	/**
	 * These request codes tell the album and camera results apart in onActivityResult.
	 */
	public static final int REQUEST_CODE_ALBUM = 100;
	public static final int REQUEST_CODE_CAMERA = 200;
	TextView nameTv;
	ArrayList<String> fileList = new ArrayList<String>();
	String path = null;
	String newLogo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		System.out.println("MyFragment.onCreateView()" + deviceToken);
		// rootView is inflated once and reused when the fragment's view is recreated; initView
		// still runs each time, so the listeners and the avatar request are set up again.
		if (null == rootView)
			rootView = inflater.inflate(R.layout.activity_my, null);
		initView();
		homeApp = HomeApplication.getInstance();

		// A view that still has a parent cannot be added to a new container (Android throws
		// IllegalStateException), so the reused view is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void initView() {

		rl_mima = (RelativeLayout) rootView.findViewById(R.id.rl_mima);

		rl_women = (RelativeLayout) rootView.findViewById(R.id.rl_women);

		rl_gengxin = (RelativeLayout) rootView.findViewById(R.id.rl_gengxin);
		rl_bangzhu = (RelativeLayout) rootView.findViewById(R.id.rl_bangzhu);
		rl_tuichu = (RelativeLayout) rootView.findViewById(R.id.rl_tuichu);

		iv_person = (ImageView) rootView.findViewById(R.id.iv_person);
		nameTv = (TextView) rootView.findViewById(R.id.tv_person_name);
		iv_person001 = (ImageView) rootView.findViewById(R.id.iv_person001);
//		请求用户头像信息
		ProtocolTest.doProNewpingluntouxiang(User.getUserLoginAccount(HomeApplication.getInstance()), this);

//		点击更换头像
		iv_person.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(getActivity(), R.style.dialog);

				final View contentView = LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_touxiang, null);
				dialog.setContentView(contentView);
				dialog.setCanceledOnTouchOutside(true);

				Button cameraBtn = (Button) contentView.findViewById(R.id.login);
				Button albumBtn = (Button) contentView.findViewById(R.id.login0);

				cameraBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						 Intent intent=new Intent(getActivity(),
						 CameraActivity.class);
						
						 // The camera screen hands back a file path in the "path" extra, which is
						 // read under REQUEST_CODE_CAMERA.
						 intent.putExtra("needCut", true);
						 // Started from the fragment, so the result comes to this fragment's
						 // onActivityResult with the same request code.
						 startActivityForResult(intent, REQUEST_CODE_CAMERA);
						 dialog.dismiss();
					}
				});

				albumBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// ACTION_OPEN_DOCUMENT exists only from API 19, so older devices fall back
						// to ACTION_GET_CONTENT; either way the result carries a content Uri that
						// is read in onActivityResult.
						if (android.os.Build.VERSION.SDK_INT < 19) {
							intent.setAction(Intent.ACTION_GET_CONTENT);
						} else {
							intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
						}
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("image/*");
						/** 是否缩放 */
						intent.putExtra("scale", true);
						/** 是否将数据保留在Bitmap中返回 */
						intent.putExtra("return-data", true);
						/* 取得相片后返回本画面 */

						startActivityForResult(intent, REQUEST_CODE_ALBUM);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		rl_mima.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ModifySecret.class);
				startActivity(intent);
			}
		});

		rl_women.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), AboutUs.class);
				startActivity(intent);
			}
		});
	rl_gengxin.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int clientVersion = MainActivity.getAppVersionCode(getActivity());
			// serverVersionCode stays 0 until setServerVersionCode() is called, so any
			// installed version counts as different and checkUpdate runs.
			if (clientVersion == serverVersionCode) {
				homeApp.showToast("当前版本已是最新版本");
			} else {
				MainActivity.checkUpdate(getActivity());
			}
			
		}
	});
		rl_bangzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), Help.class);
				startActivity(intent);
			}
		});
		rl_tuichu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(getActivity(), R.style.dialog);

				final View contentView = LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_exit, null);
				dialog.setContentView(contentView);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				TextView ok = (TextView) contentView
						.findViewById(R.id.button_ok);
				TextView cacel = (TextView) contentView
						.findViewById(R.id.button_cacel);

				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Activity act = getActivity();

						// Marks the user offline before the login screen opens; the host activity
						// is finished afterwards so it leaves the back stack.
						User.setIsOnline(act, false);
						Intent intent = new Intent();
						intent.setClass(act, LoginActivity.class);
						startActivity(intent);
						// The deregistration request reads deviceToken and the teacher id before
						// User.logout clears the session.
						NetworkUtil.getInstance().requestASyncDialogFg(
								new ProCancellationUmeng(
										"1", User
												.getTeacherId(getActivity()), deviceToken),
								new PostAdapter() {

								});
						User.logout(getActivity());
						act.finish();

					}
				});

				cacel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, and the current avatar stays as it is.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case REQUEST_CODE_ALBUM:
				path = null;//读取或保存失败时不再上传上一次的图片
				if (null != data) {
					try {
						// Loads the picked image as a full Bitmap and writes it to the temporary
						// upload file; path is set only when the save reports success.
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(
								getActivity().getContentResolver(),
								data.getData());
						if (ProImageUpload.saveBitmapFile(bitmap,
								ProImageUpload.getTmpFilename()))
							path = ProImageUpload.getTmpFilename();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case REQUEST_CODE_CAMERA:
				// The camera result already names a file, so it is used directly with no copy.
				path = data.getStringExtra("path");
				System.out.println("李华" + path);
				break;
			}
			// path is a field; an album result clears it first, so one that fails to save uploads
			// nothing.
			if (!TextUtils.isEmpty(path)) {
				// fileList is a reused field, so it is cleared so that only this one image is
				// uploaded.
				fileList.clear();
				fileList.add(path);
				ProImageUploadThread thread = new ProImageUploadThread(
						fileList, getActivity(), this);
				thread.start();
				// file keeps the original path even if path changes below, so both size checks
				// read the original file and only one of the two display branches runs.
				File file = new File(path);
				// Files over 100 KB are shrunk to a new file before display; the upload thread has
				// already started with the original path. Others are shown as they are.
				if (file.length() > 100 * 1024) {
					Bitmap newBitmap = PictureUtil.getSmallBitmap(path);    //对图片进行压缩
					String newname = ProImageUpload.getNewName(path);
					// Example: a 250 KB photo is shrunk, saved under a new name, and that file is
					// shown; if compression or saving fails, path stays on the original, which is
					// then decoded at full size. An 80 KB photo skips to the next block.
					if (newBitmap != null
							&& ProImageUpload.saveBitmapFile(newBitmap,
									newname))
						path = newname;
					Bitmap bm = BitmapFactory.decodeFile(path);
					iv_person.setImageBitmap(bm);
				}
				if (file.length() <= 100 * 1024) {
					Bitmap bm = BitmapFactory.decodeFile(path);
					iv_person.setImageBitmap(bm);
				}
			}
		}
	}
	
//	显示头像和名字
	public void showPersonInfo(String teacher_id, String pic_addr, String teacher_name) {
		nameTv.setText(teacher_name);
		// pic_addr is a relative path joined to BaseProtocol.IMG_BASE; if the load fails, Glide
		// shows logo150 instead.
		String url = BaseProtocol.IMG_BASE + pic_addr;
		Glide.with(getActivity()).load(url).error(R.drawable.logo150)
				.into(iv_person);
	}
	
	@Override
	public void onComplete(List<String> serverFileList) {
		// List.toString gives "[a, b]"; dropping the last and then the first character leaves the
		// bare names, so [img/1.jpg] becomes img/1.jpg and two files become "a, b".
		String name = serverFileList.toString();
		newLogo = name.substring(0, name.length() - 1);
		newLogo = newLogo.subSequence(1, newLogo.length()).toString();
		System.out.println(newLogo);
		// Sends the login account and the new file name so the server stores the new avatar; only
		// response code 0 counts as success.
		NetworkUtil.getInstance().requestASyncDialogFg(
				new ProPictureUpload(User.getUserLoginAccount(getActivity()), newLogo),
				new PostAdapter() {
					public void onEndWhileMainThread(
							BaseProtocol pro) {
						super.onEndWhileMainThread(pro);
						ProPictureUpload.ProPictureUploadResp resp = (ProPictureUpload.ProPictureUploadResp) pro.resp;
						if (resp.code == 0) {
							homeApp.showToast("上传成功");
							// This fragment sets the static flag only here and never resets it.
							isShangchuanImgSuccess = true;
						}
					}
				});

	}
	/**
	 * Stores the push token in static deviceToken so that logout can send it with the deregistration
	 * request.
	 */
	public static void device_token(String device_token){
		deviceToken = device_token;
	}
	/**
	 * Stores the server's version code, which the update row compares with the installed version
	 * code.
	 */
	public static void setServerVersionCode(int version_code) {
		serverVersionCode = version_code;
	}
}
