/*
 * Reports the outcome of a send request: after closing the progress dialog it shows a success
 * toast for an OK code, the server's message for any other code, or a connection error when the
 * reply is null.
 */
package com.talsavik.distribution.courier.ui;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.SubBaseResponse;

/**
 * 发送完之后的结果回调
 *
 */
final class SendResultCallback implements HttpRequestTask.Callback {
	final UnTakeDetailFragment fragment;

	SendResultCallback(UnTakeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Object result) {
		SubBaseResponse response = (SubBaseResponse) result;
		fragment.dismissProgressDialog();
		if (response != null) {
			if (response.code == Constants.ERROR_CODE_OK) {
				fragment.showToast("发送成功");
			} else {
				fragment.showToast(response.msg);
			}
		} else {
			fragment.showToast("服务器连接错误!");
		}
	}
}
