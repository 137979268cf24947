/*
 * Profile screen for the logged-in user: it fetches the profile and verification status, shows
 * them, and lets the user change nickname, sex, area and head photo. Each change is a full
 * updateProfile request built from the shared user info in SoftApplication with one field
 * replaced, and sex, nickname and photo changes are sent as soon as they are made or when leaving.
 * The photo path runs camera or gallery, then ClipHeadImageActivity, then a multipart upload, with
 * imagePath carrying the file between those results. Back navigation goes through saveProfile,
 * which sends a changed nickname before the screen is finished.
 */
package com.talsavik.distribution.courier.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.login.ui.IdentityAuthActivity;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.BitmapUtil;
import com.talsavik.distribution.util.FileStreamUtil;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.talsavik.distribution.util.uploadUtil.FormFile;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;
import com.talsavik.distribution.widget.ClipHeadImageActivity;
import com.talsavik.distribution.widget.UserItemView1;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AccountActivity extends BaseActivity implements
		UserItemView1.OnItemViewClickListener {
	
	@ViewInject(R.id.uiv_nickname)
	UserItemView1 nicknameItem;
	@ViewInject(R.id.uiv_loginname)
	UserItemView1 loginNameItem;
	@ViewInject(R.id.uiv_phone)
	UserItemView1 phoneItem;
	@ViewInject(R.id.uiv_sex)
	UserItemView1 sexItem;
	@ViewInject(R.id.uiv_area)
	UserItemView1 areaItem;
	@ViewInject(R.id.uiv_photo)
	UserItemView1 photoItem;
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	@ViewInject(R.id.ll_back)
	private LinearLayout backLayout;
	
	@ViewInject(R.id.rl_is_certied)
	private RelativeLayout certifiedLayout;
	@ViewInject(R.id.iv_right)
	ImageView rightIcon;
	@ViewInject(R.id.tv_certi_status)
	TextView certiStatusView;
	
	/**
	 * Sex code chosen in the dialog and sent by updateSex; cleared again by resetSaving.
	 */
	String selectedSex;// 选中的性别
	
	
	
	private Dialog sexDialog, photoDialog;
	
	/**
	 * Currently shown sex: 0, 1, the parsed stored value, or -1 when none is stored; the dialog
	 * compares against it to skip no-change requests.
	 */
	int sex;
	
	/**
	 * Nickname last loaded from the server; saveProfile compares the edited text against it.
	 */
	String originalNickname = null;
	String pendingText, lastValue = null;
	private String newNickname = null;
	
	private String imagePath;
	
	// 用当前用户信息重新提交修改
	static void submitCurrentProfile(AccountActivity activity) {
		ensureAddressCodes();
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		activity.submitRequest(ApiRequests.getInstance().updateProfile(
				userInfo.account, userInfo.username,
				String.valueOf(userInfo.userSex), userInfo.phone,
				userInfo.provinceCode, userInfo.cityCode,
				userInfo.boroughCode));
	}
	
	static void reloadUserInfo(AccountActivity activity, String userCode) {
		activity.loadUserInfo(userCode);
	}
	
	// 显示用户信息
	static void showUserInfo(AccountActivity activity) {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo != null) {
			Logger.debug("AccountFragment",
					"_____修改返回___________>" + userInfo.toString());
			activity.nicknameItem.setEditMessage(userInfo.username);
			activity.originalNickname = userInfo.username;
			activity.loginNameItem.setMessage(userInfo.account);
			activity.phoneItem.setMessage(userInfo.phone);
			String userSex = userInfo.userSex;
			activity.sex = TextUtils.isEmpty(userSex) ? -1 : Integer.valueOf(userSex).intValue();
			Logger.info("AccountFragment", "" + activity.sex);
			String sexText;
			switch (activity.sex) {
				case 0:
					sexText = "男";
					break;
				case 1:
					sexText = "女";
					break;
				default:
					sexText = "保密";
					break;
			}
			activity.sexItem.setMessage(sexText);
			activity.photoItem.getPhoto().setImageUrl(userInfo.userHead,
					R.drawable.pic_account_default);
			// With a district code, the area name is fetched next through AccountAreaCallback;
			// without one there is no further request, so the progress dialog from loadUserInfo is
			// closed here.
			if (!TextUtils.isEmpty(userInfo.boroughCode)) {
				activity.getNetWorkData(ApiRequests.getInstance().areaCode(userInfo.boroughCode),
						new AccountAreaCallback(activity));
			} else {
				activity.dismissProgressDialog();
			}
		}
	}
	
	// 查询认证状态
	static void loadCertStatus(AccountActivity activity) {
		ServerRequest request = ApiRequests.getInstance().checkVerifiedStatus(
				SoftApplication.getUserCode());
		activity.isRunning = true;
		activity.getNetWorkData(request, new AccountVerifiedStatusCallback(activity));
	}
	
	// 显示认证状态
	static void showCertStatus(AccountActivity activity) {
		if ("0".equals(SoftApplication.userType)) {
			activity.certiStatusView.setTextColor(activity.getResources().getColor(R.color.color_orange));
			activity.certiStatusView.setText("未认证");
			activity.rightIcon.setVisibility(View.VISIBLE);
		} else if ("1".equals(SoftApplication.userType)) {
			activity.certiStatusView.setTextColor(activity.getResources().getColor(R.color.color_grey));
			activity.certiStatusView.setText("认证中");
			activity.rightIcon.setVisibility(View.GONE);
		} else if ("2".equals(SoftApplication.userType)) {
			activity.certiStatusView.setTextColor(activity.getResources().getColor(R.color.color_pink));
			activity.certiStatusView.setText("认证失败");
			activity.rightIcon.setVisibility(View.VISIBLE);
		} else {
			activity.certiStatusView.setTextColor(activity.getResources().getColor(R.color.color_green));
			activity.certiStatusView.setText("认证成功");
			activity.rightIcon.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setContentLayout() {
		
		setContentView(R.layout.account);
		// The injection must follow setContentView, so the annotated fields exist before initView
		// uses them.
		ViewUtils.inject(this);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		
	}
	
	@Override
	public void initView() {
		
		titleView.setText("个人信息");
		
		nicknameItem.setOnViewClickListener(this);
		loginNameItem.setOnViewClickListener(this);
		phoneItem.setOnViewClickListener(this);
		sexItem.setOnViewClickListener(this);
		areaItem.setOnViewClickListener(this);
		photoItem.setOnViewClickListener(this);
		
		backLayout.setOnClickListener(this);
		certifiedLayout.setOnClickListener(this);
		
		// Profile and verification status are requested together; each result arrives through its
		// own callback.
		loadUserInfo(SoftApplication.getUserCode());
		loadCertStatus(this);
		
	}
	
	@Override
	public void dealLogicAfterInitView() {
		
	}
	
	@Override
	public void onClickEvent(View v) {
		// Handles the activity's own views and the buttons of both dialogs, which all send their
		// clicks here.
		switch (v.getId()) {
			case R.id.iv_head:
				showPhotoDialog();
				break;
			case R.id.ll_back:
				
				saveProfile();
				
				break;
			
			case R.id.bt_male:
				// A request is sent only when the choice differs from the current sex; with no
				// break, this case falls through to the cancel case so the dialog is also
				// dismissed.
				if (sex != 0) {
					selectedSex = "0";
					updateSex();
				}
				
			case R.id.bt_cancel:
				sexDialog.dismiss();
				break;
			
			case R.id.bt_female:
				
				if (sex != 1) {
					selectedSex = "1";
					updateSex();
				}
				sexDialog.dismiss();
				break;
			
			case R.id.bt_secret:
				
				// The secret choice is compared with 2, so a user whose sex is -1 still sends code
				// 2.
				if (sex != 2) {
					selectedSex = "2";
					updateSex();
				}
				sexDialog.dismiss();
				break;
			case R.id.bt_cancel2:
				photoDialog.dismiss();
				break;
			case R.id.rl_is_certied:
				
				// Only unverified or failed users may start verification again; pending and
				// verified users get no action.
				if ("0".equals(SoftApplication.userType)
						|| "2".equals(SoftApplication.userType)) {
					// 未认证或认证失败
					startActivity(new Intent(this, IdentityAuthActivity.class));
				}
				break;
			
			case R.id.bt_camera:
				// The camera returns no path. imagePath is set before launching so that the camera
				// result can find the file.
				imagePath = "";
				// 调拍照
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd-hh-mm-ss");
				// The timestamp gives each camera shot its own file name in the external storage
				// root.
				String filename = dateFormat.format(new Date()) + ".jpg";
				
				String path = getPhotoFilePath(filename);
				
				File file = new File(path);
				
				imagePath = file.getAbsolutePath();
				
				Uri uri = Uri.fromFile(file);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(cameraIntent, Constants.REQUEST_IDAUTH_CAMERA);
				
				break;
			
			case R.id.bt_local:
				// Cleared so onActivityResult takes the path from the gallery result rather than
				// an earlier shot.
				imagePath = "";
				
				Intent pickIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent.setType("image/*");
				startActivityForResult(pickIntent, Constants.REQUEST_IDAUTH_LOCAL);
				
				break;
			default:
				break;
		}
	}
	
	/**
	 * 保存用户信息
	 */
	private void saveProfile() {
		
		newNickname = nicknameItem.getEditMessage();
		
		if (StringUtil.isEmpty(newNickname)) {
			
			finish();
			return;
			
		} else if (!newNickname.equals(originalNickname)) {
			String nickname = nicknameItem.getEditMessage();
			if (StringUtil.isEmpty(nickname)) {
				showToast("昵称不能为空");
			} else {
				
				UserInfo userInfo = SoftApplication.softApplication
						.getUserInfo();
				ServerRequest request = ApiRequests.getInstance()
						.updateProfile(userInfo.account, nickname,
								String.valueOf(userInfo.userSex),
								userInfo.phone, userInfo.provinceCode,
								userInfo.cityCode, userInfo.boroughCode);
				showProgressDialog();
				getNetWorkData(request, new AccountNameCallback(this, nickname));
				
			}
			return;
			
		} else {
			finish();
			
			return;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled; it is consumed so the screen closes through
		// saveProfile and not directly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			saveProfile();
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onItemClick(View view) {
		
		switch (view.getId()) {
			case R.id.uiv_sex:// 性别
				// A new dialog is built on each tap and sits at the bottom of the window.
				sexDialog = new SexDialog(this);
				Window window = sexDialog.getWindow();
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.gravity = Gravity.BOTTOM;
				window.setAttributes(params);
				sexDialog.show();
				
				break;
			case R.id.uiv_photo:
				showPhotoDialog();
				
				break;
			case R.id.uiv_phone:
				Toast.makeText(AccountActivity.this, "手机号码不能修改",
						Toast.LENGTH_SHORT).show();
				
				// The phone row is made unclickable while the toast shows, and EnableClickRunnable
				// is scheduled 1000 ms later.
				phoneItem.setClickable(false);
				new Handler().postDelayed(new EnableClickRunnable(this), 1000);
				
				break;
			case R.id.uiv_area:
				
				Intent areaIntent = new Intent(this, AreaActivity.class);
				// The listener is stored statically on AreaActivity before it starts, because the
				// selection is passed back through it.
				AreaActivity
						.setSelectListener(new AreaSelectedListener(
								this));
				startActivity(areaIntent);
				
				blockQuickClicks(areaItem);
				
				break;
		}
		
		// Always false, whichever row was tapped.
		return false;
	}
	
	// 修改性别
	private void updateSex() {
		
		// Runs first so null area codes go out as empty strings.
		ensureAddressCodes();
		
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		ServerRequest request = ApiRequests.getInstance().updateProfile(
				userInfo.account, userInfo.username, selectedSex,
				userInfo.phone, userInfo.provinceCode, userInfo.cityCode,
				userInfo.boroughCode);
		submitRequest(request);
	}
	
	/**
	 * Changes the shared user info in place, so later requests see the empty codes too; assumes
	 * the user info is not null.
	 */
	static void ensureAddressCodes() {
		if (SoftApplication.softApplication.getUserInfo().provinceCode == null)
			SoftApplication.softApplication.getUserInfo().provinceCode = "";
		if (SoftApplication.softApplication.getUserInfo().cityCode == null)
			SoftApplication.softApplication.getUserInfo().cityCode = "";
		if (SoftApplication.softApplication.getUserInfo().boroughCode == null)
			SoftApplication.softApplication.getUserInfo().boroughCode = "";
	}
	
	/**
	 * A gallery pick or camera shot goes to cropping, and the crop result is previewed and
	 * uploaded. For a camera shot the camera must return OK and a file must now exist at
	 * imagePath.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery pick is resolved to a file path before cropping; with no data or no path
		// nothing happens.
		if (requestCode == Constants.REQUEST_IDAUTH_LOCAL) {
			
			imagePath = getPathFromIntent(data);
			if (StringUtil.isEmpty(imagePath)) {
				return;
			}
			
			Intent intent = new Intent(this, ClipHeadImageActivity.class);
			intent.putExtra("bitmap", imagePath);
			startActivityForResult(intent, Constants.REQUEST_CLIP_IMAGE);
			
		} else if (requestCode == Constants.REQUEST_IDAUTH_CAMERA) {
			
			// imagePath was set when the camera launched; if it is empty here no shot was started
			// from this screen.
			if (StringUtil.isEmpty(imagePath)) {
				return;
			}
			
			File file = new File(imagePath);
			if (resultCode == RESULT_OK && file.exists()) {
				Intent intent = new Intent(this, ClipHeadImageActivity.class);
				intent.putExtra("bitmap", imagePath);
				startActivityForResult(intent, Constants.REQUEST_CLIP_IMAGE);
			}
		}
		
		else if (requestCode == Constants.REQUEST_CLIP_IMAGE && data != null) {
			
			// The cropper returns the path of the cropped image in the same "bitmap" extra used to
			// send it.
			imagePath = data.getStringExtra("bitmap");
			
			if (StringUtil.isEmpty(imagePath)) {
				return;
			}
			
			File file = new File(imagePath);
			
			if (file.exists()) {
				// The preview is decoded to the photo view's current size before the upload
				// starts.
				Bitmap bitmap = BitmapUtil.decodeBitmap(imagePath,
						photoItem.getPhoto().getWidth(),
						photoItem.getPhoto().getHeight());
				photoItem.getPhoto().setImageBitmap(bitmap);
				
				InputStream inputStream = null;
				
				UserInfo userInfo = SoftApplication.softApplication
						.getUserInfo();
				
				// Without user info the preview is still shown, but nothing is uploaded.
				if (userInfo == null) {
					showToast("没有用户信息,请重新登录");
				}
				else
				{
					showProgressDialog("正在上传...");
					try {
						inputStream = FileStreamUtil
								.toInputStream(imagePath);
						Logger.debug("AccountFragment", imagePath);
					} catch (Exception e) {
						
						showToast("图片转存失败");
					}
					
					// All current profile fields are sent, with the cropped file added as the
					// "head" form part.
					ServerRequest request = ApiRequests.getInstance()
							.updateUserProfile(userInfo.account,
									userInfo.username,
									String.valueOf(userInfo.userSex),
									userInfo.phone, userInfo.provinceCode,
									userInfo.cityCode, userInfo.boroughCode);
					
					HashMap<String, InputStream> inputMap = new HashMap<String, InputStream>();
					inputMap.put("head", inputStream);
					
					FormFile formFile = new FormFile(inputMap);
					
					UploadHelper.getInstance(this).upload(request, formFile,
							new AccountUploadCallback(this));
				}
			}
		}
		// Runs for every request code, so the photo choice dialog is closed once any of these
		// results arrives.
		if (photoDialog != null && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}
		
	}
	
	/**
	 * Every full-profile update except the nickname shares AccountUpdateCallback.
	 */
	private void submitRequest(ServerRequest request) {
		getNetWorkData(request, new AccountUpdateCallback(this));
	}
	
	// 修改请求结束，清除待保存的性别
	void resetSaving() {
		selectedSex = null;
	}
	
	// 恢复各项的可点击状态
	void resetClickable() {
		sexItem.setClickable(true);
		areaItem.setClickable(true);
	}
	
	/**
	 * Shows progress until the profile callback or the area lookup it starts finishes.
	 */
	private void loadUserInfo(String userCode) {
		showProgressDialog();
		getNetWorkData(ApiRequests.getInstance().getProfile(userCode),
				new AccountProfileCallback(this));
	}
	
	/**
	 * 在view上加0.5s等待，防止快速点击
	 * 
	 * @param view
	 */
	public void blockQuickClicks(View view) {
		// Uses a Handler on the calling thread's Looper, so it must be called on a thread with
		// one, such as the UI thread; ViewEnableRunnable runs after 500 ms.
		view.setClickable(false);
		new Handler().postDelayed(new ViewEnableRunnable(this, view), 500);
	}
	
	/**
	 * Bottom sheet for choosing sex; its buttons call back into the activity's click handling.
	 */
	private final class SexDialog extends Dialog {
		
		public SexDialog(Context context) {
			super(context, R.style.idAuthDialog);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Full screen width so the sheet spans the bottom edge.
			ViewGroup.LayoutParams myParams = new ViewGroup.LayoutParams(getScreenWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			setContentView(
					View.inflate(AccountActivity.this, R.layout.dialog_sex,
							null), myParams);
			
			Button male = (Button) findViewById(R.id.bt_male);
			Button female = (Button) findViewById(R.id.bt_female);
			Button cancel = (Button) findViewById(R.id.bt_cancel);
			Button secret = (Button) findViewById(R.id.bt_secret);
			
			male.setOnClickListener(AccountActivity.this);
			female.setOnClickListener(AccountActivity.this);
			cancel.setOnClickListener(AccountActivity.this);
			secret.setOnClickListener(AccountActivity.this);
			
		}
	}
	
	/**
	 * 上传头像dialog
	 */
	private final class AvatarDialog extends Dialog {
		
		public AvatarDialog(Context context) {
			super(context, R.style.idAuthDialog);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			ViewGroup.LayoutParams myParams = new ViewGroup.LayoutParams(getScreenWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			setContentView(
					View.inflate(AccountActivity.this,
							R.layout.dialog_idauth, null), myParams);
			
			Button camera = (Button) findViewById(R.id.bt_camera);
			Button local = (Button) findViewById(R.id.bt_local);
			Button cancel = (Button) findViewById(R.id.bt_cancel2);
			
			camera.setOnClickListener(AccountActivity.this);
			local.setOnClickListener(AccountActivity.this);
			cancel.setOnClickListener(AccountActivity.this);
			
		}
	}
	
	private void showPhotoDialog() {
		
		photoDialog = new AvatarDialog(this);
		Window window = photoDialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		photoDialog.show();
	}
	
	/**
	 * Reads the file path from the media store DATA column of the picked URI, or uses the URI's
	 * own path when the query returns no cursor; returns empty for a null intent.
	 */
	private String getPathFromIntent(Intent data) {
		String selectedImagePath = "";
		if (data == null) {
			return "";
		}
		
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null,
				null);
		
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row is read, since a single image was picked.
			cursor.moveToNext();
			selectedImagePath = cursor.getString(column_index);
			
			try {
				
				if ((Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
					cursor.close();
				}
				
			} catch (Exception e) {
			}
			
		} else {
			selectedImagePath = data.getData().getPath();
		}
		return selectedImagePath;
	}
	
	/**
	 * Builds the photo path as the external storage root, with a separator, followed by the file
	 * name; the directory is created if missing, and on any exception null is returned.
	 */
	private static String getPhotoFilePath(String filename) {
		String path = null;
		
		try {
			String directoryName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			
			if (directoryName.endsWith("/")) {
				if (!"".startsWith("/")) {
					directoryName = directoryName + "/";
				} else {
					directoryName = directoryName + "".substring(1);
				}
			} else if ("".startsWith("/")) {
				directoryName = "" + directoryName;
			} else {
				directoryName = directoryName + "/";
			}
			
			File dir = new File(directoryName);
			if (!dir.exists()) {
				dir.mkdirs();// 判断并创建目录
			}
			
			path = directoryName + filename;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	
}
