package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.login.ui.IdentityAuthActivityTest;
import com.talsavik.distribution.widget.ClipHeadImageActivityTest;

/** The head upload screen: pick, crop, upload, reload the profile. */
public class ChangeHeadFragmentTest extends AppTestCase {

	/** Logs the courier in on the login screen, then opens the upload screen by its class name. */
	static AttachTitleActivity openUpload() {
		assertEquals(MainCourierActivity.class.getName(), logIn(COURIER, COURIER_PWD));
		return start(new Intent(app(), AttachTitleActivity.class).putExtra(AttachTitleActivity.TARGET_FRAGMENT,
				ChangeHeadFragment.class.getName()));
	}

	/** Picks a picture from the gallery and crops it: the screen shows it. */
	private static void pick(AttachTitleActivity host) throws Exception {
		click(host, R.id.iv_head);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_local);
		Intent pick = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = ClipHeadImageActivityTest.writePicture(new File(app().getFilesDir(), "gallery.png"));
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(host).getNextStartedActivity();
		shadowOf(host).receiveResult(crop, Activity.RESULT_OK, ClipHeadImageActivityTest.crop(crop));
		assertNotNull(((ImageView) host.findViewById(R.id.iv_head)).getDrawable());
	}

	@Test
	public void uploadsTheCroppedPictureAndReloadsTheProfile() throws Exception {
		AttachTitleActivity host = openUpload();
		assertEquals("头像上传", text(host, R.id.tv_title));
		pick(host);

		// the camera closed without a picture crops nothing; the shown picture's path is gone with
		// it, so upload says so and sends nothing
		Robolectric.setupContentProvider(IdentityAuthActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
		IdentityAuthActivityTest.cancelCamera(host, R.id.iv_head);
		click(host, R.id.bt_upload);
		assertEquals("图片转存失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		pick(host);
		click(host, R.id.bt_upload);
		// the reloaded profile closes the screen
		waitUntil(host::isFinishing);
		AccountActivity account = start(new Intent(app(), AccountActivity.class));
		waitUntil(() -> AccountActivityTest.headWidth(account) == 240);
	}

	@Test
	public void uploadWithoutAPictureAsksForOne() {
		AttachTitleActivity host = openUpload();
		click(host, R.id.bt_upload);
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
	}
}
