package com.talsavik.distribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.login.ui.LoginActivity;
import com.talsavik.distribution.login.ui.SplashActivity;
import com.talsavik.distribution.util.Checksum;
import com.talsavik.distribution.util.Preferences;
import com.talsavik.distribution.widget.xlistview.XListView;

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

	/** Lets the requests still out come back first, so that no late reply lands in the next test. */
	@After
	public void stopServer() {
		try {
			waitUntil(AppTestCase::requestsDone);
		} finally {
			StubServer.stop();
		}
	}

	/** True once the app's request pool has nothing running or queued and the main looper nothing due. */
	public static boolean requestsDone() {
		try {
			Field field = SoftApplication.class.getDeclaredField("fixedExecutor");
			field.setAccessible(true);
			ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
			return requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until cond holds, for at most thirty seconds. */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.nanoTime() + 30_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.nanoTime() - end < 0);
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

	/** Taps the view and returns the screen it starts. */
	public static <T extends Activity> T open(Activity screen, int id) {
		click(screen, id);
		return start(waitForNextActivity(screen));
	}

	/** Signs in (see signIn) and opens the screen behind a row of the home screen. */
	public static <T extends Activity> T open(String phone, String password, String userType, int row) throws Exception {
		return open(signIn(phone, password, userType), row);
	}

	/** Types the phone and password on the login screen and taps 登录: the latest toast. */
	public static String logIn(LoginActivity login, String phone, String pwd) {
		type(login, R.id.et_phone, phone);
		type(login, R.id.et_pwd, pwd);
		click(login, R.id.tv_login);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in on a new login screen: the class of the screen it opens, or null on the server's refusal. */
	public static String logIn(String phone, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ShadowToast.reset();
		logIn(login, phone, pwd);
		waitUntil(() -> ShadowToast.showedToast("手机号或密码错误") || shadowOf(login).peekNextStartedActivity() != null);
		return ShadowToast.showedToast("手机号或密码错误") ? null
				: shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	/** The fragment on top of the host's stack, once it is of the given type. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T top(AttachTitleActivity host, Class<T> type) {
		waitUntil(() -> type.isInstance(host.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter)));
		return (T) host.getSupportFragmentManager().findFragmentById(R.id.rl_usercenter);
	}

	/** The list (R.id.lv) of the fragment on top, once that is of the given type and shows n rows. */
	public static XListView list(AttachTitleActivity host, Class<? extends Fragment> type, int n) {
		XListView list = (XListView) top(host, type).getView().findViewById(R.id.lv);
		waitUntil(() -> rows(list) == n);
		return list;
	}

	/** Rows shown, without the list's header and footer. */
	public static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The view of row i as the adapter binds it (position = i + header). */
	public static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	public static void clickRow(ListView list, int i) {
		int position = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), position, list.getAdapter().getItemId(position));
	}

	/** The list's footer, which loads the next page when clicked. */
	public static View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** Drags a finger over the view from y to y + distance, a frame per move, and lets go. */
	public static void drag(View view, int y, int distance) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 20, y + distance * i / 20, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, 20, y + distance, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

	/** The free-box counts by size a terminal's row or window shows: "S M L XL". */
	public static String boxes(View view) {
		return text(view, R.id.tv_numS) + " " + text(view, R.id.tv_numM) + " " + text(view, R.id.tv_numL) + " "
				+ text(view, R.id.tv_numXL);
	}

	public static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The text of the QR code an ImageView shows. */
	public static String decode(ImageView view) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// read as the whole, unskewed code it is: found by its finder patterns alone, some 2% of
		// codes are missed
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
				Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}
}
