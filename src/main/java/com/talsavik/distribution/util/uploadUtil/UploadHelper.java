/*
 * Runs MultipartUploader.upload on an AsyncTask and turns its text reply into a callback on the UI
 * thread. getInstance keeps one shared helper and replaces the static context on every call;
 * upload records the callback and starts a task, which copies that callback when built. onSuccess
 * fires only when the reply parses to a SubBaseResponse whose code equals Constants.ERROR_CODE_OK;
 * an empty reply, a null parse or any other code gives onFailure.
 */
package com.talsavik.distribution.util.uploadUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.parser.SubBaseParser;
import com.talsavik.distribution.response.SubBaseResponse;
import com.talsavik.distribution.util.Logger;

/**
 * 图片上传辅助类
 */
public final class UploadHelper {

	private Callback callback;
	private static Context context;
	/** 进度条对话框 */
	private ProgressDialog progressDialog;
	
	
	/** 单例实例 */
	private static UploadHelper instance = null;
	
	
	/**
	 * 单例模式获取本类实例
	 */
	public static synchronized UploadHelper getInstance(Context ctx)
	{
		// Stores the application context, not the passed one, so the static field does not hold on
		// to an Activity.
		context = ctx.getApplicationContext();
		if (instance == null) {
			instance = new UploadHelper();
		}
		return instance;
	}
	
	
	
	public final void upload(ServerRequest request, FormFile file,Callback callback) {
		this.callback = callback;
		// Each call starts a new task; nothing here cancels an earlier one.
		new UploadTask(file,request).execute();
	}
	
	/**
	 * 隐藏进度条
	 */
	public final void hideProgress()
	{
		if (progressDialog!=null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	
	/**
	 * 后台上传任务
	 */
	private final class UploadTask extends AsyncTask<Object, Object, Object> {
		
		private FormFile file;
		private ServerRequest request;
		/** The callback of the upload that started this task, even if another upload starts. */
		private final Callback callback = UploadHelper.this.callback;
		/**异步构造参数 */
		public UploadTask(FormFile file, ServerRequest request) {
			this.file = file;
			this.request = request;
		}
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected final Object doInBackground(Object[] params) {
			// Runs on a background thread and yields the first reply line or null.
			return MultipartUploader.upload(request,file);
		}
		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			hideProgress();
			// With no callback the result is dropped after the dialog is hidden.
			if (callback != null) {
				// isEmpty treats both null and "" as empty, so network failures and blank replies
				// both end in onFailure.
				if (!TextUtils.isEmpty((String) result)) {
					SubBaseResponse restResult = SubBaseParser.parseSubBase((String)result);
					if (restResult != null && restResult.code == Constants.ERROR_CODE_OK) {
						Logger.info("tag"," onUploadImageArraySuccess");
						callback.onSuccess(restResult);
					} else {
						callback.onFailure();
					}
				} else {
					callback.onFailure();
				}
			}
		}
	}



	/**
	 * 回调接口
	 */
	public interface Callback {
		void onSuccess(SubBaseResponse response);

		void onFailure();
	}
}
