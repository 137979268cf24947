/*
 * Collects three certification photos (a head shot, a badge and an ID card front), shows each as a
 * preview and uploads all three together. Tapping a tile sets photoMode. That value then decides
 * which slot every later dialog button, camera or gallery result and preview update applies to, so
 * one photo is handled at a time. The bottom dialog routes its button clicks back into
 * onClickEvent. For the camera, the target path is stored before launch and read back in
 * onActivityResult; for the gallery, the path comes from the returned intent. Submit needs all
 * three paths.
 */
package com.talsavik.distribution.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.FileStreamUtil;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.talsavik.distribution.util.uploadUtil.FormFile;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IdentityAuthActivity extends BaseActivity {

	/** 照片所在目录，空表示外部存储根目录 */
	private static final String PHOTO_DIR = "";

	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.ll_choose_head)
	private LinearLayout headLayout;

	@ViewInject(R.id.iv_head_camera)
	private ImageView headCameraIcon;

	@ViewInject(R.id.tv_head_hint)
	private TextView headHintView;

	@ViewInject(R.id.iv_head_pic)
	private ImageView headPicView;

	@ViewInject(R.id.ll_badge)
	private LinearLayout badgeLayout;

	@ViewInject(R.id.iv_badge_camera)
	private ImageView badgeCameraIcon;

	@ViewInject(R.id.tv_badge_hint)
	private TextView badgeHintView;

	@ViewInject(R.id.iv_badge_pic)
	private ImageView badgePicView;

	@ViewInject(R.id.ll_idcard)
	private LinearLayout idcardLayout;

	@ViewInject(R.id.iv_idcard_camera)
	private ImageView idcardCameraIcon;

	@ViewInject(R.id.tv_idcard_hint)
	private TextView idcardHintView;

	@ViewInject(R.id.iv_idcard_pic)
	private ImageView idcardPicView;

	@ViewInject(R.id.tv_submit)
	private TextView submitView;

	private Dialog chooseDialog;

	/**
	 * Names the slot the open dialog and the next result belong to. While it is still null, every
	 * branch falls through to the ID card.
	 */
	private PHOTO_MODE photoMode;

	/**
	 * These three paths are what submit checks and uploads; an empty string means no photo has
	 * been chosen for that slot.
	 */
	private String headPath;// 大头照的路径
	private String badgePath;// 工牌照的路径
	private String idcardPath;// 身份证的路径

	private BitmapUtils bitmapUtils;// 用于加载本地图片的bitmap管理器

	@Override
	public void setContentLayout() {
		setContentView(R.layout.idauth);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		titleView.setText("快递员认证");
		backLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		idcardLayout.setOnClickListener(this);
		badgeLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void initView() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		case R.id.ll_choose_head:
			photoMode = PHOTO_MODE.HEAD;
			showPhotoDialog();
			break;

		case R.id.ll_badge:
			photoMode = PHOTO_MODE.BADGE;
			showPhotoDialog();
			break;

		case R.id.ll_idcard:
			photoMode = PHOTO_MODE.IDCARD;
			showPhotoDialog();
			break;

		case R.id.bt_cancel2:
			chooseDialog.dismiss();
			break;

		case R.id.bt_camera:
			if (photoMode == PHOTO_MODE.HEAD) {
				// Cleared first, so the slot counts as unchosen until a camera result confirms the
				// new file.
				headPath = "";
			} else if (photoMode == PHOTO_MODE.BADGE) {
				badgePath = "";
			} else {
				idcardPath = "";
			}
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动照相Action
			// Names the file from the current time to the second; for example, a shot at 09:05:07
			// ends in -09-05-07.jpg. hh is the 12-hour field.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
			String path = df.format(new Date()) + ".jpg";
			path = createPhotoPath(path);
			Logger.debug("IdentityAuthActivity", "-------------------------->" + path);
			File file = new File(path);
			// The path is stored before the camera starts because its result reads it back from these
			// fields, not from the returned intent.
			if (photoMode == PHOTO_MODE.HEAD) {
				headPath = file.getAbsolutePath();
			} else if (photoMode == PHOTO_MODE.BADGE) {
				badgePath = file.getAbsolutePath();
			} else {
				idcardPath = file.getAbsolutePath();
			}
			Uri uri = Uri.fromFile(file);
			Logger.debug("IdentityAuthActivity", uri.toString());
			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// it in the result intent.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 为Intent设置Extra
			startActivityForResult(cameraIntent, Constants.REQUEST_IDAUTH_CAMERA);
			break;

		case R.id.bt_local:
			// Cleared first; onActivityResult then fills it from the picked image, or with an
			// empty string when no intent comes back.
			if (photoMode == PHOTO_MODE.HEAD) {
				headPath = "";
			} else if (photoMode == PHOTO_MODE.BADGE) {
				badgePath = "";
			} else {
				idcardPath = "";
			}
			// ACTION_PICK on the external images collection lets the user choose an existing
			// image, and the result carries its content URI.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, Constants.REQUEST_IDAUTH_LOCAL);
			break;

		case R.id.tv_submit:
			// Checked in head, badge, ID card order, so only the first missing photo is reported.
			if (StringUtil.isEmpty(headPath)) {
				showToast("请选择大头照");
			} else if (StringUtil.isEmpty(badgePath)) {
				showToast("请选择需要上传的工牌正面照");
			} else if (StringUtil.isEmpty(idcardPath)) {
				showToast("请选择需要上传身份证正面照");
			} else {// 都已填写
				showProgressDialog();
				InputStream headStream = null;
				InputStream badgeStream = null;
				InputStream idcardStream = null;
				// All three files are opened before the request is built. If any one fails, the
				// toast shows, the progress dialog closes and the break leaves the switch without
				// uploading.
				try {
					headStream = FileStreamUtil.toInputStream(headPath);
					badgeStream = FileStreamUtil.toInputStream(badgePath);
					idcardStream = FileStreamUtil.toInputStream(idcardPath);
				} catch (Exception e) {
					showToast("图片转存失败");
					dismissProgressDialog();
					break;
				}
				ServerRequest request = ApiRequests.getInstance().postCertificate(SoftApplication.getUserCode());
				Map<String, InputStream> map = new HashMap<String, InputStream>();
				// The keys name each image inside the FormFile handed to the upload.
				map.put("userHeadPic", headStream);
				map.put("userWorkPic", badgeStream);
				map.put("idCardFrontPic", idcardStream);
				FormFile formFile = new FormFile(map);
				UploadHelper.getInstance(this).upload(request, formFile, new IdentityUploadCallback(this));
			}
			break;

		default:
			break;
		}
	}

	/** 图片存放地址 -- 不存在则自动创建 建议采用方法返回值作为头像存放路径 */
	private static String createPhotoPath(String path) {
		// Builds the directory from the external storage root and PHOTO_DIR, choosing the
		// separator by whether the root ends in a slash. It creates the directory if it is missing
		// and appends the file name. Any exception is printed and null is returned.
		String strPath = null;
		try {
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String dirPath;
			if (sdcardPath.endsWith("/")) {
				if (!PHOTO_DIR.startsWith("/")) {
					dirPath = sdcardPath + "/";
				} else {
					dirPath = sdcardPath + PHOTO_DIR.substring(1);
				}
			} else {
				if (PHOTO_DIR.startsWith("/")) {
					dirPath = PHOTO_DIR + sdcardPath;
				} else {
					dirPath = sdcardPath + "/";
				}
			}
			File file = new File(dirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			strPath = dirPath + path;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strPath;
	}

	/**
	 * 显示选择照片弹出框
	 **/
	private void showPhotoDialog() {
		// A new dialog is built on every tap, and its window gets fresh layout params whose only
		// setting is bottom gravity.
		chooseDialog = new PhotoChooserDialog(this);
		Window win = chooseDialog.getWindow();
		WindowManager.LayoutParams lpa = new WindowManager.LayoutParams();
		lpa.gravity = Gravity.BOTTOM;
		win.setAttributes(lpa);
		chooseDialog.show();
	}

	private final class PhotoChooserDialog extends Dialog {

		public PhotoChooserDialog(Context context) {
			super(context, R.style.idAuthDialog);
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Content spans the full screen width, and its height wraps the buttons.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(IdentityAuthActivity.this.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			setContentView(View.inflate(IdentityAuthActivity.this, R.layout.dialog_idauth, null), params);
			Button camera = (Button) findViewById(R.id.bt_camera);
			Button local = (Button) findViewById(R.id.bt_local);
			Button cancel = (Button) findViewById(R.id.bt_cancel2);
			// The activity is the listener, so these clicks reach onClickEvent as bt_camera,
			// bt_local and bt_cancel2, with photoMode still set by the tile tap.
			camera.setOnClickListener(IdentityAuthActivity.this);
			local.setOnClickListener(IdentityAuthActivity.this);
			cancel.setOnClickListener(IdentityAuthActivity.this);
		}
	}

	// 点击选择头像 选本地等 返回数据到这里进行处理
	@Override
	@SuppressWarnings("deprecation")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// For the gallery the path comes from the returned intent. For the camera it is the path
		// stored before launch.
		String path = null;
		// A cancelled pick usually returns no intent, which getPathFromIntent turns into an empty
		// path, emptying the slot.
		if (requestCode == Constants.REQUEST_IDAUTH_LOCAL) {
			if (photoMode == PHOTO_MODE.HEAD) {
				headPath = getPathFromIntent(intent);
				path = headPath;
			} else if (photoMode == PHOTO_MODE.BADGE) {
				badgePath = getPathFromIntent(intent);
				path = badgePath;
			} else {
				idcardPath = getPathFromIntent(intent);
				path = idcardPath;
			}
		}
		if (requestCode == Constants.REQUEST_IDAUTH_CAMERA) {
			// A camera closed without a picture leaves the slot empty, as an empty gallery pick does.
			if (photoMode == PHOTO_MODE.HEAD) {
				// Any result other than RESULT_OK discards the path stored before launch.
				path = headPath = resultCode == RESULT_OK ? headPath : "";
			} else if (photoMode == PHOTO_MODE.BADGE) {
				path = badgePath = resultCode == RESULT_OK ? badgePath : "";
			} else {
				path = idcardPath = resultCode == RESULT_OK ? idcardPath : "";
			}
		}
		// An empty path shows nothing and keeps the dialog open. A path to a missing file skips
		// the preview but still closes the dialog.
		if (!StringUtil.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				// A new BitmapUtils is made on each result to load the local file into that slot's
				// ImageView.
				bitmapUtils = new BitmapUtils(this);
				if (photoMode == PHOTO_MODE.HEAD) {
					bitmapUtils.display(headPicView, path);
				} else if (photoMode == PHOTO_MODE.BADGE) {
					bitmapUtils.display(badgePicView, path);
				} else {
					bitmapUtils.display(idcardPicView, path);
				}
				// Swaps that slot's camera icon and hint for the preview.
				if (photoMode == PHOTO_MODE.HEAD) {
					headCameraIcon.setVisibility(View.GONE);
					headHintView.setVisibility(View.GONE);
					headPicView.setVisibility(View.VISIBLE);
				} else if (photoMode == PHOTO_MODE.BADGE) {
					badgeCameraIcon.setVisibility(View.GONE);
					badgeHintView.setVisibility(View.GONE);
					badgePicView.setVisibility(View.VISIBLE);
				} else {
					idcardCameraIcon.setVisibility(View.GONE);
					idcardHintView.setVisibility(View.GONE);
					idcardPicView.setVisibility(View.VISIBLE);
				}
			}
			if (chooseDialog != null && chooseDialog.isShowing()) {
				chooseDialog.dismiss();
			}
		}
	}

	/** 根据intent 设置和读取path */
	@SuppressWarnings("deprecation")
	private String getPathFromIntent(Intent data) {

		String path = "";

		// A missing intent yields the empty string, which callers treat as no photo.
		if (data == null) {
			return path;
		}

		Uri uri = data.getData();
		// let's query the images
		String[] projection = { MediaStore.Images.Media.DATA };
		// Asks the media provider for the file path column of the picked URI; managedQuery ties
		// the cursor to the activity's lifecycle.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int index = cursor.getColumnIndexOrThrow(projection[0]);
			// Only the first row is read.
			cursor.moveToNext();
			path = cursor.getString(index);
			try {
				// Managed cursors belong to the activity, so this one is closed by hand only below
				// Ice Cream Sandwich. A failure to parse the SDK string is swallowed.
				if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					cursor.close();
				}
			} catch (Exception e) {
			}
		} else {
			// Without a cursor, the URI's own path is used.
			path = data.getData().getPath();
		}
		return path;
	}

	/**
	 * Selects the slot a dialog action or result updates; the branches test HEAD, then BADGE, and
	 * treat anything else as IDCARD.
	 */
	private enum PHOTO_MODE {
		HEAD, BADGE, IDCARD;
	}
}
