package com.talsavik.distribution.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.util.Preferences;

/** A new courier uploads the three identity photos (camera or gallery) and is under review. */
public class IdentityAuthActivityTest extends AppTestCase {

	private static final String NEW_USER = "13800000000";

	/**
	 * The device's media store: its scanner hands a camera file back as its own uri, and a gallery
	 * row gives the picked file's path in the DATA column.
	 */
	public static class MediaProvider extends ContentProvider {
		static String picked;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void photo(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Opens the slot's chooser and takes the photo with the camera, which writes it where asked. */
	private static void camera(IdentityAuthActivity auth, int slot) throws Exception {
		click(auth, slot);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_camera);
		Intent capture = shadowOf(auth).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		photo(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);
	}

	/**
	 * Opens the chooser behind the view, starts the camera and closes it without a picture: nothing
	 * else starts. The media store must be set up.
	 */
	public static void cancelCamera(Activity screen, int opener) {
		click(screen, opener);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_camera);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Opens the slot's chooser and picks a photo from the gallery, whose row gives the file path. */
	private static void gallery(IdentityAuthActivity auth, int slot) throws Exception {
		click(auth, slot);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_local);
		Intent pick = shadowOf(auth).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File file = new File(auth.getExternalFilesDir(null), "badge.jpg");
		photo(file);
		MediaProvider.picked = file.getAbsolutePath();
		Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
	}

	private static String submit(IdentityAuthActivity auth) {
		click(auth, R.id.tv_submit);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newCourierUploadsTheThreePhotosFromTheHomeDialogAndIsUnderReview() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MainCourierActivity home = signIn(NEW_USER, "newuser123", "0");
		Dialog certify = ShadowDialog.getLatestDialog();
		click(certify.getWindow().getDecorView(), R.id.ll_ok);
		IdentityAuthActivity auth = start(waitForNextActivity(home));

		assertEquals("请选择大头照", submit(auth));
		// the camera closed without a picture leaves the slot empty
		cancelCamera(auth, R.id.ll_choose_head);
		assertEquals("请选择大头照", submit(auth));
		camera(auth, R.id.ll_choose_head);
		assertEquals(View.VISIBLE, auth.findViewById(R.id.iv_head_pic).getVisibility());
		assertEquals("请选择需要上传的工牌正面照", submit(auth));
		gallery(auth, R.id.ll_badge);
		assertEquals(View.VISIBLE, auth.findViewById(R.id.iv_badge_pic).getVisibility());
		assertEquals("请选择需要上传身份证正面照", submit(auth));
		camera(auth, R.id.ll_idcard);

		// a photo gone from the device is reported, and nothing is sent
		new File(auth.getExternalFilesDir(null), "badge.jpg").delete();
		assertEquals("图片转存失败", submit(auth));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		gallery(auth, R.id.ll_badge);

		submit(auth);
		waitForToast("上传成功,等待审核");
		assertTrue(auth.isFinishing());
		assertEquals("1", SoftApplication.userType);
		// stored too, so that the next start restores it
		assertEquals("1", Preferences.getString("user_type", ""));

		// the server has the user under review: a fresh login reads type "1"
		assertEquals(MainCourierActivity.class.getName(), logIn(NEW_USER, "newuser123"));
		assertEquals("1", Preferences.getString("user_type", ""));
	}
}
