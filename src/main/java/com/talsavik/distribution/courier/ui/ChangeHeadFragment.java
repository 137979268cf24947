/*
 * Lets the user take or pick a photo, crop it, show it in the head image and upload it together
 * with the current profile. Tapping the image opens a bottom dialog whose buttons route back to
 * onViewClick. Camera and gallery results arrive in onActivityResult, which sends the image to
 * ClipHeadImageActivity, and the crop result is decoded into headImage. imagePath threads through
 * these steps: the camera output file, the gallery file, then the cropped file that the upload
 * button streams under the key "head".
 */
package com.talsavik.distribution.courier.ui;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.util.BitmapUtil;
import com.talsavik.distribution.util.FileStreamUtil;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.talsavik.distribution.util.uploadUtil.FormFile;
import com.talsavik.distribution.util.uploadUtil.UploadHelper;
import com.talsavik.distribution.widget.ClipHeadImageActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 头像上传页面
 *
 */
public class ChangeHeadFragment extends BaseFragment {

    /**
     * Cleared when a new source is chosen, then set in turn by the camera launch, the gallery
     * result and the crop result.
     */
    private String imagePath;
    private @ViewInject(R.id.iv_head)
    ImageView headImage;
    private @ViewInject(R.id.bt_upload)
    Button uploadButton;

    private Dialog photoDialog;

    private AttachTitleActivity attachActivity;

    // 重新获取当前用户信息
    static void requestUserInfo(ChangeHeadFragment fragment) {
        // Reads user_id from the application's stored user info, so that info must be present when
        // this runs.
        fragment.getNetWorkData(ApiRequests.getInstance()
                .getProfile(SoftApplication.softApplication.getUserInfo().user_id), new ChangeHeadProfileCallback(fragment));
    }

    /**
     * Width comes from attachActivity, so this dialog can be built only after initView has set it.
     * All three buttons report to the fragment's onViewClick instead of handling clicks here.
     */
    private final class PhotoSelectDialog extends Dialog {

        public PhotoSelectDialog(Context context) {
            super(context, R.style.idAuthDialog);
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(attachActivity.getScreenWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(View.inflate(context, R.layout.dialog_idauth, null), params);
            Button camera = (Button) findViewById(R.id.bt_camera);
            Button local = (Button) findViewById(R.id.bt_local);
            Button cancel = (Button) findViewById(R.id.bt_cancel2);
            camera.setOnClickListener(ChangeHeadFragment.this);
            local.setOnClickListener(ChangeHeadFragment.this);
            cancel.setOnClickListener(ChangeHeadFragment.this);
        }

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = View.inflate(activity, R.layout.headselect, null);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels; the root view gets exactly this width with full height.
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.width = width;
        view.setLayoutParams(lParams);
        ViewUtils.inject(this, view);
        // Assigned here because PhotoSelectDialog and onActivityResult both use it; a host that is
        // not an AttachTitleActivity makes this cast throw ClassCastException.
        attachActivity = (AttachTitleActivity) getActivity();
        attachActivity.setTitle("头像上传");
        headImage.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected final void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // A new dialog is built on each tap; the field keeps only the latest, which cancel
                // and onActivityResult dismiss.
                photoDialog = new PhotoSelectDialog(
                        activity);
                Window window = photoDialog.getWindow();
                WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
                // Set on the window before show so the dialog is anchored to the bottom of the
                // screen.
                wl.gravity = Gravity.BOTTOM;
                window.setAttributes(wl);
                photoDialog.show();
                break;
            case R.id.bt_upload:
                // Upload needs a drawable in headImage, and this code sets one when a crop result
                // is decoded.
                if (headImage.getDrawable() == null) {
                    showToast("请选择图片");
                    break;
                } else {
                    InputStream inputStream = null;
                    UserInfo userInfo = SoftApplication.softApplication
                            .getUserInfo();
                    // Checked before the progress dialog appears, so a missing user leaves no
                    // dialog to dismiss.
                    if (userInfo == null) {
                        showToast("没有用户信息,请重新登录");
                        break;
                    }
                    showProgressDialog("正在上传...");
                    try {
                        // Opens the file at imagePath; if that throws, the dialog is dismissed and
                        // nothing is sent.
                        inputStream = FileStreamUtil.toInputStream(imagePath);
                        Logger.log("ChangeHeadFragment", imagePath);
                    } catch (Exception e) {
                        showToast("图片转存失败");
                        dismissProgressDialog();
                        break;
                    }
                    // The stored profile fields go with the image so the update carries them as
                    // they stand, with userSex sent as text.
                    ServerRequest request = ApiRequests.getInstance()
                            .updateUserProfile(userInfo.account,
                                    userInfo.username,
                                    String.valueOf(userInfo.userSex),
                                    userInfo.phone, userInfo.provinceCode,
                                    userInfo.cityCode, userInfo.boroughCode);
                    HashMap<String, InputStream> filesMap = new HashMap<String, InputStream>();
                    // The stream is sent as a form file under "head"; the upload helper and its
                    // callback take over from here.
                    filesMap.put("head", inputStream);
                    FormFile formFile = new FormFile(filesMap);
                    UploadHelper helper = UploadHelper.getInstance(getActivity());
                    helper.upload(request, formFile,
                            new ChangeHeadUploadCallback(this));

                }
                break;
            case R.id.bt_camera:
                imagePath = "";
                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // Timestamp names keep successive photos in separate files; hh is the 12-hour
                // clock and there is no AM/PM marker.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd-hh-mm-ss");
                // getImageSavePath returns null when building the path throws, and new File then
                // throws a NullPointerException.
                String photoPath = getImageSavePath(dateFormat
                        .format(new Date()) + ".jpg");
                File out = new File(photoPath);
                // Stored before launch because the camera writes to this file and the camera result
                // is handled by reading imagePath.
                imagePath = out.getAbsolutePath();
                Uri uri = Uri.fromFile(out);
                // EXTRA_OUTPUT makes the camera write the full picture to this file instead of
                // returning a thumbnail in the result intent.
                cameraIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(
                        cameraIntent, Constants.REQUEST_IDAUTH_CAMERA);

                break;
            case R.id.bt_local:
                imagePath = "";
                // Picks from images on external storage; the result carries the item's URI, which
                // getImagePathFromIntent turns into a path.
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, Constants.REQUEST_IDAUTH_LOCAL);
                break;
            case R.id.bt_cancel2:
                photoDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both sources pass the path to the crop screen under "bitmap", and the crop screen
        // returns its file path under the same key.
        if (requestCode == Constants.REQUEST_IDAUTH_LOCAL) {
            // 相册
            imagePath = getImagePathFromIntent(data);
            // This return and the other early returns skip the dismiss at the end, so the photo
            // dialog stays open.
            if (StringUtil.isEmpty(imagePath))
                return;
            Intent intent = new Intent(attachActivity,
                    ClipHeadImageActivity.class);
            intent.putExtra("bitmap", imagePath);
            startActivityForResult(intent, Constants.REQUEST_CLIP_IMAGE);

        } else if (requestCode == Constants.REQUEST_IDAUTH_CAMERA) {
            // 调用相机
            // A camera closed without a picture leaves no path, as an empty gallery pick does; the
            // file it was given may exist all the same, empty.
            if (resultCode != Activity.RESULT_OK)
                imagePath = "";
            if (StringUtil.isEmpty(imagePath))
                return;
            File file = new File(imagePath);
            // If the camera reports success but the file is absent, nothing is cropped and the
            // dialog is still dismissed below.
            if (file.exists()) {
                Intent intent = new Intent(attachActivity,
                        ClipHeadImageActivity.class);
                intent.putExtra("bitmap", imagePath);
                startActivityForResult(intent, Constants.REQUEST_CLIP_IMAGE);
            }

        } else if (requestCode == Constants.REQUEST_CLIP_IMAGE) {
            // 对头像进行剪裁
            if (data != null) {
                imagePath = data.getStringExtra("bitmap");
                if (StringUtil.isEmpty(imagePath))
                    return;
                File file = new File(imagePath);
                if (file.exists()) {
                    // Decoded to the view's current width and height, which are only known once
                    // the view has been laid out.
                    headImage.setImageBitmap(BitmapUtil.decodeBitmap(
                            imagePath, headImage.getWidth(), headImage
                                    .getHeight()));
                }
            }
        }
        // Runs for every request code that gets this far, including codes this fragment does not
        // handle.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    /**
     * Resolves a gallery result to a file path by reading the MediaStore DATA column; a null
     * intent gives an empty string.
     */
    private String getImagePathFromIntent(Intent data) {
        if (data == null) {
            return "";
        } else {
            String imagePath = "";
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to the activity; when it returns null, the URI's own
            // path is used, which fits file URIs.
            Cursor cursor = activity.managedQuery(uri, proj, null, null,
                    null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                // Moves to the first row, and the path is read from that row.
                cursor.moveToNext();
                imagePath = cursor.getString(column_index);
                try {
                    // Below API 14 the cursor is closed here; from API 14 on the managed cursor is
                    // left to the activity, and any error from parsing the SDK string is ignored.
                    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
            } else {
                uri = data.getData();
                imagePath = uri.getPath();
            }
            return imagePath;
        }
    }

    /**
     * Builds a directory path under the external storage root, creates that directory if it is
     * absent, and appends picName; any exception is printed and null is returned.
     */
    private static String getImageSavePath(String picName) {
        String path = null;
        try {
            String rootpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String dirPath;
            if (rootpath.endsWith("/")) {
                if (!"".startsWith("/")) {
                    dirPath = rootpath + "/";
                } else {
                    dirPath = rootpath + "".substring(1);
                }
            } else if ("".startsWith("/")) {
                dirPath = "" + rootpath;
            } else {
                dirPath = rootpath + "/";
            }

            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = dirPath + picName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
