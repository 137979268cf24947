/*
 * Base for the app's fragments, with the same request and dialog helpers that BaseActivity gives
 * activities. onAttach captures the host activity and AppInfo. onCreateView asks the subclass for
 * its root view and runs initData only when that view exists. getNetWorkData signs non-GET
 * requests and passes them to SoftApplication.requestNetWork. Toasts use the application as
 * context. Three dialog helpers share two fields, and onDestroy closes whatever is still showing.
 */
package com.talsavik.distribution.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Per-request signing state, overwritten by every getNetWorkData call.
     */
    protected SimpleDateFormat dateFormat;
    protected String dateString;
    protected Random random;
    protected int nonce;

    /**
     * context and activity both point at the host after onAttach and are null before it; the
     * dialog and screen-size helpers depend on them.
     */
    public Context context;
    protected Activity activity;
    protected View rootView;

    protected AppInfo appInfo;
    public FragmentActivity main;

    public void setMain(FragmentActivity main) {
        this.main = main;
    }


    /**
     * 数据是否已经成功加载
     */
    public boolean isLoadSuccessData = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity returns the same host that was passed in, so context
        // and activity refer to one object.
        context = getActivity();
        this.activity = activity;
        appInfo = SoftApplication.softApplication.getAppInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("TAG", "onCreateView()");
        rootView = initView(inflater);
        // A subclass that returns null from initView gets no initData call and shows no view.
        if (rootView != null) {
            initData(savedInstanceState);
        }
        return rootView;
    }


    /**
     * 初始化View
     *
     * @param inflater
     * @return
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 获取网络数据
     *
     * @param mServerRequest 请求参数
     * @param callBack       回调方法
     */
    public void getNetWorkData(final com.talsavik.distribution.net.ServerRequest mServerRequest, final HttpRequestTask.Callback callBack) {

        // Connectivity is checked against the application, but the mobile-network check below uses
        // context, so the fragment must be attached.
        if (NetUtil.isNetworkAvailable(SoftApplication.softApplication)) {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            dateString = dateFormat.format(new Date());
            random = new Random();
            nonce = random.nextInt(999999);
            // The toast is only a warning; the request still proceeds.
            if (SoftApplication.softApplication.isMobile == false && NetUtil.getNetState(context) == NetStateManager.NetState.Mobile) { // 不用手机网络加载
                showToastLong("您当前正在使用2g3g网络,可能等待时间较长");
            }
            // GET requests are sent unsigned, with their URL and parameters unchanged.
            if (!ServerInterfaceDefinition.RequestMethod.GET.equals(mServerRequest.getDefinition().getRequestMethod())) {
                if (ServerInterfaceDefinition.RequestMethod.POST.equals(mServerRequest.getDefinition().getRequestMethod())) {
                    // The signed string always begins with the literal GET. For example, nonce
                    // 4711 gives
                    // GET<serverAddress><opt>?Nonce=4711&SecretId=<secretId>&Timestamp=<14
                    // digits>. The URL built next holds the same values, with Signature between
                    // SecretId and Timestamp.
                    String oper = mServerRequest.getDefinition().getOpt();
                    StringBuilder srcStr = new StringBuilder();
                    srcStr.append("GET" + appInfo.serverAddress).append(oper).append("?Nonce=" + nonce) // 加密字符串
                            .append("&SecretId=" + appInfo.secretId).append("&Timestamp=" + dateString);
                    Logger.info("tag", "srcStr:" + srcStr.toString());
                    String sign = signRequest(srcStr.toString(), appInfo.secretKey);

                     mServerRequest.getDefinition().setUrl(appInfo.serverAddress + oper + "?Nonce=" + nonce // POST请求
                             + "&SecretId=" + appInfo.secretId
                             + "&Signature=" + sign + "&Timestamp=" + dateString);

                    // The signing fields are merged into the JSON held in the info parameter,
                    // replacing any keys with those names. A missing info yields a new object
                    // holding only these fields.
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
                    // Unlike BaseActivity, this branch sets the URL to wapAddress plus opt with no
                    // query, and carries Nonce, SecretId, Signature and Timestamp only as request
                    // parameters.
                    String oper = mServerRequest.getDefinition().getOpt();
                    StringBuilder srcStr = new StringBuilder();
                    srcStr.append("GET" + appInfo.wapAddress).append(oper).append("?Nonce=" + nonce) // 加密字符串
                            .append("&SecretId=" + appInfo.secretId).append("&Timestamp=" + dateString);
                    Logger.info("tag", "srcStr:" + srcStr.toString());

                    mServerRequest.getDefinition().setUrl(appInfo.wapAddress + oper);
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
     * Same HMAC-MD5 signing as in BaseActivity: the key and source string are both turned into
     * bytes with the platform default charset.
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

    /**
     * Toasts take SoftApplication.softApplication as context, so they do not depend on the
     * fragment being attached.
     */
    public void showToast(String msg) {
        Toast.makeText(SoftApplication.softApplication, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(SoftApplication.softApplication, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int resId) {
        Toast.makeText(SoftApplication.softApplication, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int resId) {
        Toast.makeText(SoftApplication.softApplication, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        // Reads through activity, so the fragment must already be attached.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 组件点击事件
     *
     * @param v
     */
    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    private Dialog dialog;

    /**
     * 创建BufferDialog
     */
    public void showProgressDialog() {
        // Unlike BaseActivity's version, this dialog can be cancelled by touching outside it; the
        // key listener is built with this fragment.
        FragmentKeyListener mKeyListener = new FragmentKeyListener(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(mKeyListener);

        View contentLayout = View.inflate(context, R.layout.custom_progress_bar, null);

        dialog.setContentView(contentLayout);
        // getActivity is null once the fragment is detached, so this must run while attached; a
        // finishing host gets no dialog.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    private ProgressDialog progressDialog;

    /**
     * 创建BufferDialog
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
        // Shares progressDialog with showLoadingDialog, so either replaces the other and
        // dismissProgressDialog closes both.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses progressDialog with the MyDialog style. The custom layout is set after show, so the
     * content the dialog builds when first shown does not replace it.
     */
    public void showLoadingDialog() {
        FragmentDialogKeyListener mKeyListener = new FragmentDialogKeyListener(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
        progressDialog = new ProgressDialog(getActivity(), R.style.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(mKeyListener);
        progressDialog.show();
        progressDialog.setContentView(R.layout.dialog_loading_process);

    }

    /**
     * The returned dialog is not tracked, so neither dismissProgressDialog nor onDestroy closes
     * it; the caller owns it.
     */
    public ProgressDialog createProgressDialog(String msg) {

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 点击右边按钮时处理
     */

    public void onRightClick() {

    }

    /**
     * Disables the view and posts ViewClickableRunnable after 500 ms. new
     * Handler() needs a thread with a Looper, such as the main thread.
     */
    public void blockQuickClicks(View v) {

        v.setClickable(false);
        new Handler().postDelayed(new ViewClickableRunnable(this, v), 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both tracked dialogs so that none stays on screen after the fragment is gone.
        dismissProgressDialog();
    }

}
