/*
 * Robolectric tests of the courier's profile screen against the stub server. Each test starts from
 * loadedProfile, which logs in, opens the profile and waits until every request has been answered.
 * The tests read the screen through row and headWidth, which AreaActivityTest and
 * ChangeHeadFragmentTest also use. After changing the nickname, sex or head picture, each test
 * starts a fresh AccountActivity to show that the new value comes back from the server and not
 * just from the old screen.
 */
package com.talsavik.distribution.courier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.login.ui.IdentityAuthActivity;
import com.talsavik.distribution.login.ui.IdentityAuthActivityTest;
import com.talsavik.distribution.widget.ClipHeadImageActivityTest;

/** The profile from the server, the nickname saved on leaving, the sex dialog, the head photo. */
public class AccountActivityTest extends AppTestCase {

	/** The message shown by one of the profile's rows. */
	static String row(AccountActivity account, int item) {
		View row = account.findViewById(item);
		// The nickname row is edited in place, so its text is in the EditText et_msg; every other
		// row shows its text in tv_msg.
		return text(row, item == R.id.uiv_nickname ? R.id.et_msg : R.id.tv_msg);
	}

	/**
	 * The courier's profile once all its requests are answered (the certification check loads the
	 * profile a second time).
	 */
	static AccountActivity loadedProfile() throws Exception {
		// The third argument differs between accounts: here "3" gives the certified courier, while
		// certificationLineFollowsTheUserType uses "0" for 未认证 and "1" for 认证中.
		AccountActivity account = open(COURIER, COURIER_PWD, "3", R.id.ll_person_info);
		// Both conditions are needed: if the test waited only for isRunning, the second profile
		// load could rewrite the rows after the assertions.
		waitUntil(() -> !account.isRunning && requestsDone());
		// The seeded area doubles as a sign that the rows are filled; the area tests compare
		// against this same value.
		assertEquals("北京市市辖区朝阳区", row(account, R.id.uiv_area));
		return account;
	}

	/** The width of the head picture shown, or 0 while none is. */
	static int headWidth(AccountActivity account) {
		Drawable head = ((ImageView) account.findViewById(R.id.uiv_photo).findViewById(R.id.iv_photo)).getDrawable();
		// Returns 0 for no drawable or a non-bitmap placeholder, so waitUntil can poll a width
		// before any picture has arrived.
		return head instanceof BitmapDrawable ? ((BitmapDrawable) head).getBitmap().getWidth() : 0;
	}

	@Test
	public void showsTheProfileFromTheServer() throws Exception {
		AccountActivity account = loadedProfile();
		assertEquals("个人信息", text(account, R.id.tv_title));
		assertEquals("王师傅", row(account, R.id.uiv_nickname));
		assertEquals(COURIER, row(account, R.id.uiv_loginname));
		assertEquals(COURIER, row(account, R.id.uiv_phone));
		// 男 shows as the icon alone
		assertEquals("", row(account, R.id.uiv_sex));
		// The sex row's text is empty, so the visible icon is what shows 男.
		assertEquals(View.VISIBLE, account.findViewById(R.id.uiv_sex).findViewById(R.id.iv_sex).getVisibility());
		assertEquals("认证成功", text(account, R.id.tv_certi_status));
		// the seeded 16x16 head picture, fetched from the URL the profile gives
		waitUntil(() -> headWidth(account) == 16);

		// The phone row opens no editor; tapping it only raises a toast.
		account.findViewById(R.id.uiv_phone).performClick();
		assertEquals("手机号码不能修改", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savesAChangedNicknameOnLeaving() throws Exception {
		AccountActivity account = loadedProfile();
		((TextView) account.findViewById(R.id.uiv_nickname).findViewById(R.id.et_msg)).setText("老王");
		// Going back is what sends the edited nickname, so the save toast must come before the
		// screen counts as finished.
		click(account, R.id.ll_back);
		waitForToast("信息修改成功");
		assertTrue(account.isFinishing());

		// A new activity reads the profile from the server, so the new nickname cannot come from
		// the old screen's EditText.
		AccountActivity again = start(new Intent(app(), AccountActivity.class));
		waitUntil(() -> "老王".equals(row(again, R.id.uiv_nickname)));
	}

	@Test
	public void changesTheSexFromTheBottomDialog() throws Exception {
		AccountActivity account = loadedProfile();
		click(account, R.id.uiv_sex);
		// The sex choices are in a dialog, so the click goes through that dialog's decor view
		// rather than the activity.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_secret);
		waitForToast("信息修改成功");
		assertEquals("保密", row(account, R.id.uiv_sex));

		AccountActivity again = start(new Intent(app(), AccountActivity.class));
		// The area row shows that the fresh profile has loaded, which makes it safe to read the
		// sex row directly.
		waitUntil(() -> "北京市市辖区朝阳区".equals(row(again, R.id.uiv_area)));
		assertEquals("保密", row(again, R.id.uiv_sex));
	}

	@Test
	public void uploadsACroppedGalleryPictureAsTheNewHead() throws Exception {
		AccountActivity account = loadedProfile();
		// the camera closed without a picture crops nothing
		Robolectric.setupContentProvider(IdentityAuthActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
		IdentityAuthActivityTest.cancelCamera(account, R.id.uiv_photo);

		click(account, R.id.uiv_photo);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_local);
		// Choosing 本地 starts a gallery pick; the test answers it with a file URI, as a gallery
		// would.
		Intent pick = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = ClipHeadImageActivityTest.writePicture(new File(app().getFilesDir(), "gallery.png"));
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		Intent crop = shadowOf(account).getNextStartedActivity();
		// The crop screen is given the picked file's path in the "bitmap" extra.
		assertEquals(picture.getPath(), crop.getStringExtra("bitmap"));
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, ClipHeadImageActivityTest.crop(crop));
		// the 240 px crop comes back from the server at the reloaded profile's URL
		waitUntil(() -> headWidth(account) == 240);

		AccountActivity again = start(new Intent(app(), AccountActivity.class));
		waitUntil(() -> headWidth(again) == 240);
	}

	@Test
	public void certificationLineFollowsTheUserType() throws Exception {
		// User type "0": the line reads 未认证, shows the arrow, and a tap opens identity
		// verification.
		AccountActivity account = open("13800000000", "newuser123", "0", R.id.ll_person_info);
		waitUntil(() -> "未认证".equals(text(account, R.id.tv_certi_status)));
		assertEquals(View.VISIBLE, account.findViewById(R.id.iv_right).getVisibility());
		click(account, R.id.rl_is_certied);
		assertEquals(IdentityAuthActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());

		// User type "1": while the review is pending the arrow is hidden, and a tap starts
		// nothing.
		AccountActivity review = open("13800000002", "review123", "1", R.id.ll_person_info);
		waitUntil(() -> "认证中".equals(text(review, R.id.tv_certi_status)));
		assertEquals(View.GONE, review.findViewById(R.id.iv_right).getVisibility());
		click(review, R.id.rl_is_certied);
		assertNull(shadowOf(review).getNextStartedActivity());
	}
}
