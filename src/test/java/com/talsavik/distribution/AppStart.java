package com.talsavik.distribution;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talsavik.distribution.login.ui.SplashActivity;

/**
 * Starts the app as the launcher does: SplashActivity under Robolectric, with the real SoftApplication
 * of the manifest and the stand-in server running, then prints each screen it reaches. Run by the
 * README's start command; left out of the test run.
 */
public class AppStart extends AppTestCase {

	@Test
	public void start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(splash);
		print(start(waitForNextActivity(splash)));
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
