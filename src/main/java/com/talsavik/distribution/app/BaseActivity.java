/*
 * Base for the app's activities. It fixes the order of the setup steps in onCreate and registers
 * each live activity in SoftApplication.unDestroyActivityList until onDestroy. It also offers
 * toasts, screen size and progress dialogs. getNetWorkData is the shared request path: it checks
 * connectivity, stamps a fresh timestamp and nonce, signs non-GET requests with HMAC-MD5 using the
 * configured secret key, rewrites the request URL and parameters, and hands the request to
 * SoftApplication.requestNetWork. The two dialog fields each hold one dialog; each show call
 * closes the previous one, and dismissProgressDialog closes both.
 */
package com.talsavik.distribution.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.R;
import com.talsavik.distribution.net.HmacMd5;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.net.NetStateManager;
import com.talsavik.distribution.net.ServerInterfaceDefinition;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.NetUtil;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Resources resources;
    public SoftApplication application;

    public boolean isRunning = false;

    /**
     * Per-request signing state, overwritten by every getNetWorkData call; dateString and nonce
     * hold the values of the most recent request.
     */
    protected SimpleDateFormat dateFormat;
    protected String dateString;
    protected Random random;
    protected int nonce;

    /**
     * Holds null until onCreate has run, so signing needs onCreate to have completed.
     */
    protected AppInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resources = getResources();
        application = (SoftApplication)getApplicationContext();

        SoftApplication.unDestroyActivityList.add(this);

        // Window features must be requested before content is set, so setFullScreen runs before
        // setContentLayout. A subclass can set isAllowFullScreen in its own field initializer,
        // which runs before onCreate.
        if (isAllowFullScreen) { // 允许全屏
            this.setFullScreen(true);
        } else { // 不允许全屏
            this.setFullScreen(false);
        }

        appInfo = SoftApplication.softApplication.getAppInfo();

        // Subclasses can rely on this order within onCreate: layout first, then pre-init logic,
        // then view setup, then post-init logic.
        this.setContentLayout();
        this.dealLogicBeforeInitView();
        this.initView();
        this.dealLogicAfterInitView();
    }

    public abstract void setContentLayout();

    public abstract void dealLogicBeforeInitView();

    public abstract void initView();

    public abstract void dealLogicAfterInitView();

    /**
     * 组件点击事件
     *
     * @param v
     */
    public abstract void onClickEvent(View v);

    public boolean isAllowFullScreen = false; // 默认为非全屏
    public boolean hasMenu; // 是否使用Menu键

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 设置全屏
     *
     * @param isFullScreen
     */
    public void setFullScreen(boolean isFullScreen) {
        // Both branches drop the title bar; only the full-screen branch also hides the status bar.
        if (isFullScreen) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        } else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 发送请求
     *
     * @param mServerRequest //请求参数
     * @param callBack       //回调
     */
    public void getNetWorkData(final com.talsavik.distribution.net.ServerRequest mServerRequest, final HttpRequestTask.Callback callBack) {
        if (NetUtil.isNetworkAvailable(application)) {
            // dateString is 14 digits, from year down to seconds; nonce falls in the range 0 to
            // 999998.
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            dateString = dateFormat.format(new Date());
            random = new Random();
            nonce = random.nextInt(999999);
            // The warning is only a toast; the request still goes out over the mobile network.
            if (SoftApplication.softApplication.isMobile == false && NetUtil.getNetState(this) == NetStateManager.NetState.Mobile) { // 不用手机网络加载
                showToastLong("您当前正在使用2g3g网络,可能等待时间较长");
            }
            // GET requests skip both branches and are sent with their URL and parameters
            // untouched.
            if (!ServerInterfaceDefinition.RequestMethod.GET.equals(mServerRequest.getDefinition().getRequestMethod())) {
                if (ServerInterfaceDefinition.RequestMethod.POST.equals(mServerRequest.getDefinition().getRequestMethod())) {
                    // The signed string always begins with the literal GET and lists Nonce,
                    // SecretId and Timestamp in that order. For example, nonce 4711 gives
                    // GET<serverAddress><opt>?Nonce=4711&SecretId=<secretId>&Timestamp=<14
                    // digits>. The URL built next carries the same values, with Signature placed
                    // between SecretId and Timestamp.
                    String oper = mServerRequest.getDefinition().getOpt();
                    StringBuilder srcStr = new StringBuilder();
                    srcStr.append("GET" + appInfo.serverAddress).append(oper).append("?Nonce=" + nonce) // 加密字符串
                            .append("&SecretId=" + appInfo.secretId).append("&Timestamp=" + dateString);
                    Logger.info("tag", "srcStr:" + srcStr.toString());
                    String sign = signRequest(srcStr.toString(), appInfo.secretKey);

                     mServerRequest.getDefinition().setUrl(appInfo.serverAddress + oper + "?Nonce=" + nonce // POST请求
                             + "&SecretId=" + appInfo.secretId
                             + "&Signature=" + sign + "&Timestamp=" + dateString);

                    // The info parameter is parsed as a JSON object, or a new object is made when
                    // parsing yields null. The four signing fields are merged in and the result is
                    // written back, so any existing keys with those names are replaced.
                    String info = mServerRequest.getParams().get("info");
                    JSONObject jsonObject = JSONObject.parseObject(info);
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put("Nonce", nonce);
                    jsonObject.put("SecretId", appInfo.secretId);
                    jsonObject.put("Signature", sign);
                    jsonObject.put("Timestamp", dateString);

                    String data = jsonObject.toJSONString();
                    mServerRequest.getParams().put("info", data);
                } else {
                    // Other non-GET methods sign over wapAddress instead of serverAddress. They
                    // put the signing fields both in the URL query and in separate parameters, and
                    // signRequest runs twice over the same string.
                    String oper = mServerRequest.getDefinition().getOpt();
                    StringBuilder srcStr = new StringBuilder();
                    srcStr.append("GET" + appInfo.wapAddress).append(oper).append("?Nonce=" + nonce) // 加密字符串
                            .append("&SecretId=" + appInfo.secretId).append("&Timestamp=" + dateString);
                    Logger.info("tag", "srcStr:" + srcStr.toString());
                    mServerRequest.getDefinition().setUrl(appInfo.wapAddress + oper + "?Nonce=" + nonce
                            + "&SecretId=" + appInfo.secretId
                            + "&Signature=" + signRequest(srcStr.toString(), appInfo.secretKey)
                            + "&Timestamp=" + dateString);
                    mServerRequest.getParams().put("Nonce", "" + nonce);
                    mServerRequest.getParams().put("SecretId", appInfo.secretId);
                    mServerRequest.getParams().put("Signature", signRequest(srcStr.toString(), appInfo.secretKey));
                    mServerRequest.getParams().put("Timestamp", dateString);
                }
            }
            SoftApplication.softApplication.requestNetWork(mServerRequest, callBack);
        } else {// 没网络
            showToast(R.string.network_is_not_available);

        }
    }

    /**
     * HMAC-MD5 keyed with the default-charset bytes of secretKey, computed over the
     * default-charset bytes of srcString. HmacMd5.encode turns the digest into the text sent as
     * Signature. If the algorithm is unavailable, bytes stays null and is passed to encode as is.
     */
    private static String signRequest(String srcString, String secretKey) {
        byte[] bytes = null;
        try {
            bytes = HmacMd5.hmacMd5(secretKey.getBytes(), srcString.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return HmacMd5.encode(bytes).toString(); // 获取签名
    }

    @Override
    public void onClick(View v) {
        // Routes every click on a view that has this activity as its listener to the subclass's
        // onClickEvent.
        onClickEvent(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing both dialogs here keeps a shown dialog from outliving the activity's window.
        dismissProgressDialog();
        SoftApplication.unDestroyActivityList.remove(BaseActivity.this);
    }

    private ProgressDialog progressDialog;

    /**
     * 创建BufferDialog
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // Only one message dialog is kept; a shown one is closed before its replacement is
        // created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        // show can throw BadTokenException when the activity's window is no longer valid; the
        // exception is caught and printed so the caller carries on.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    private Dialog dialog;

    /**
     * 创建BufferDialog
     */
    public void showProgressDialog() {
        // The dialog cannot be dismissed by touching outside it, so keys reach the listener built
        // with this activity.
        ActivityKeyListener mKeyListener = new ActivityKeyListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(mKeyListener);

        View contentLayout = View.inflate(this, R.layout.custom_progress_bar, null);

        dialog.setContentView(contentLayout);
        // Skipped while the activity is finishing, because a dialog cannot attach to a window that
        // is going away; the dialog field is still assigned.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Returns an unshown dialog that is not stored in a field, so the caller must show and dismiss
     * it; dismissProgressDialog never touches it.
     */
    public ProgressDialog createProgressDialog(String msg) {

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(msg);
        return dialog;

    }


    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
