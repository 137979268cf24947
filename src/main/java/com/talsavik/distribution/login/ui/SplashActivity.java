/*
 * Shows a splash screen that fades in over two seconds while SplashThread runs, then picks the
 * next screen from saved preferences. checkLoginAndJump restores the session only when is_logout
 * is false and both user_md5_pwd and user_phone are non-empty; any other case opens LoginActivity.
 * Every branch finishes the splash so Back cannot return to it.
 */
package com.talsavik.distribution.login.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.courier.ui.MainCourierActivity;
import com.talsavik.distribution.domain.UserInfo;
import com.talsavik.distribution.merchant.ui.MainDispathActivity;
import com.talsavik.distribution.util.Preferences;

public class SplashActivity extends BaseActivity {
	private RelativeLayout splashLayout;
	Handler delayHandler = new SplashHandler(this);
	
	// Restores a saved login and opens the main screen for the stored user type, otherwise the login screen
	void checkLoginAndJump() {
		// is_logout is set to false by ProfileFetchCallback after a profile loads.
		if (!Preferences.getBoolean("is_logout")) {
			String md5Pwd = Preferences.getString("user_md5_pwd", "");
			if (!"".equals(md5Pwd)) {
				SoftApplication.softApplication.setPasswordWithMd5(md5Pwd);
				String userPhone = Preferences.getString("user_phone", "");
				// The stored phone serves as both user_id and userCode in the restored session.
				if (!"".equals(userPhone)) {
					UserInfo info = new UserInfo();
					SoftApplication.softApplication.setUserInfo(info);
					SoftApplication.softApplication.getUserInfo().user_id = userPhone;
					SoftApplication.userCode = userPhone;
					SoftApplication.userType = Preferences.getString("user_type", "");
					SoftApplication.softApplication.setLoginStatus(true);
					// A stored user type of "4" opens MainDispathActivity; any other value,
					// including an empty one, opens MainCourierActivity, both with a fade
					// transition.
					if ("4".equals(Preferences.getString("user_type", ""))) {
						startActivity(new Intent(this, MainDispathActivity.class));
						overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
					} else {
						startActivity(new Intent(this, MainCourierActivity.class));
						overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
					}
					finish();
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					finish();
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		splashLayout = (RelativeLayout) findViewById(R.id.rl_splash);		
		SplashThread splashThread = new SplashThread(this);		
		splashThread.start();
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(2000);
		splashLayout.setAnimation(animation);
	}

	@Override
	public void initView() {
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}	
		
	@Override
	public void setContentLayout() {
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
	}
}
