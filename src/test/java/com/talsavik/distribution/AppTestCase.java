package com.talsavik.distribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talsavik.distribution.login.ui.SplashActivity;
import com.talsavik.distribution.util.Checksum;
import com.talsavik.distribution.util.Preferences;

import stubserver.StubServer;

/**
 * Base of the app's tests: the real SoftApplication from the manifest, the stand-in server started
 * fresh from its seed for each test, and waits that let requests on AsyncTask threads come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	public static final String COURIER = "13800000001";
	public static final String COURIER_PWD = "courier123";
	public static final String DISPATCHER = "13800000004";
	public static final String DISPATCHER_PWD = "dispatch123";

	@Before
	public void startServer() throws Exception {
		StubServer.start();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Runs the main looper until cond holds, for at most ten seconds. */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void waitForToast(String text) {
		waitUntil(() -> ShadowToast.showedToast(text));
	}

	/** Waits for the activity to start another one, and returns that intent. */
	public static Intent waitForNextActivity(Activity activity) {
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the intent's activity as the system would, fully created and resumed. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Stores a login as LoginActivity does, then lets SplashActivity restore it and returns the home
	 * screen it opens.
	 */
	public static <T extends Activity> T signIn(String phone, String password, String userType) throws Exception {
		Preferences.put("user_phone", phone);
		Preferences.put("user_md5_pwd", Checksum.md5(password));
		Preferences.put("user_type", userType);
		Preferences.put("is_logout", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return start(waitForNextActivity(splash));
	}

	public static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	public static void click(View root, int id) {
		assertTrue(root.findViewById(id).performClick());
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The text of the QR code an ImageView shows. */
	public static String decode(ImageView view) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}
}
