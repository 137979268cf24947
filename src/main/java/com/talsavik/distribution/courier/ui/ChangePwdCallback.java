/*
 * Handles the password-change reply. On OK it stores the new password in preferences under
 * "user_md5_pwd" and in the application object, then leaves the screen; other outcomes toast and
 * stay.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.Preferences;

final class ChangePwdCallback implements HttpRequestTask.Callback {
	final ChangePwdFragment fragment;
	
	ChangePwdCallback(ChangePwdFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onResult(Object obj) {

		SubBaseResponse response = (SubBaseResponse) obj;
		fragment.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				fragment.showToast("密码修改成功");
				// Saved only after the server accepts it, so a rejected change keeps the old
				// stored password.
				Preferences.put("user_md5_pwd", fragment.newPassword);
				SoftApplication.getInstance().setPasswordWithMd5(fragment.newPassword);
				//保存新密码
				fragment.getActivity().onBackPressed();
			} else {
				fragment.showToast(response.msg);
			}
		} else {
			fragment.showToast("服务器连接错误");
		}
	}
}
