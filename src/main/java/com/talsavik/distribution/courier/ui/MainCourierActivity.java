/*
 * Home screen for couriers, where each menu entry opens a fragment inside AttachTitleActivity or
 * starts another activity. SoftApplication.userType gates the QR card and uncollected-express
 * entries: "0" shows the certify dialog, "1" shows a confirmation, "2" shows the auth dialog, and
 * any other value, null included, proceeds. The same value picks a dialog once at startup.
 * onResume re-queries the verified status while the value is "1". A "finish" broadcast is received
 * from startup until onDestroy.
 */
package com.talsavik.distribution.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.net.ApiRequests;
import com.talsavik.distribution.net.ServerRequest;
import com.talsavik.distribution.widget.DialogOneButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 聚盒配送
 *
 */
public class MainCourierActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.ll_map_search)
    private LinearLayout mapSearchLayout;
    @ViewInject(R.id.ll_my_card)
    private LinearLayout myCardLayout;
    @ViewInject(R.id.ll_favorites)
    private LinearLayout favoritesLayout;
    @ViewInject(R.id.ll_un_take)
    private LinearLayout unTakeLayout;
    @ViewInject(R.id.ll_person_info)
    private LinearLayout personInfoLayout;
    @ViewInject(R.id.ll_settings)
    private LinearLayout settingsLayout;

    /**
     * Holds whichever one-button dialog was shown last. Each show replaces it, and
     * onDialogDismissed clears it.
     */
    DialogOneButton dialog;
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.main_layout);
        ViewUtils.inject(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        titleView.setText("聚盒配送");
        // The back button is hidden on this home screen, though it still gets a click listener.
        backLayout.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);

        if ("0".equals(SoftApplication.userType)) {
            showCertifyDialog();
        } else if ("2".equals(SoftApplication.userType)) {
            showAuthDialog();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(finishReceiver, intentFilter);
    }

    private void showCertifyDialog() {
        // Not cancelable, so the user has to press the button handled by
        // IdentityAuthRedirectListener.
        dialog = new DialogOneButton(this, R.style.MyDialogNew, new IdentityAuthRedirectListener(this), getResources().getString(
                R.string.auth_hint1), "立即认证");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        // Repeats the verified-status request on every resume while userType is "1". VerifiedStatusCallback
        // handles the reply.
        if ("1".equals(SoftApplication.userType)) {
            ServerRequest userRequest = ApiRequests.getInstance().checkVerifiedStatus(SoftApplication.getUserCode());
            showProgressDialog();
            isRunning = true;
            getNetWorkData(userRequest, new VerifiedStatusCallback(this));
        }
        super.onResume();
    }

    private void showConfirmDialog() {
        dialog = new DialogOneButton(this, R.style.MyDialogNew, new DismissDialogListener(this), getResources().getString(
                R.string.auth_hint2), "确定");
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showAuthDialog() {
        dialog = new DialogOneButton(this, R.style.MyDialogNew, new IdentityAuthDialogListener(this), getResources().getString(
                R.string.auth_hint3), "立即认证");
        dialog.setCancelable(false);
        dialog.show();
    }

    void onDialogDismissed() {
        dialog = null;
    }

    @Override
    public void initView() {
        mapSearchLayout.setOnClickListener(this);
        myCardLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        unTakeLayout.setOnClickListener(this);
        personInfoLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.ll_settings:
            openFragment(AppSettingFragment.class.getName());
            break;
        case R.id.ll_map_search: // 地图搜索
            openFragment(CourierContentFragment.class.getName());
            break;
        case R.id.ll_my_card: // 二维码名片
            // The userType checks use "0".equals(...), so a null userType falls through to the
            // else branch and opens the QR card.
            if ("0".equals(SoftApplication.userType)) {
                showCertifyDialog();
            } else if ("1".equals(SoftApplication.userType)) {
                showConfirmDialog();
            } else if ("2".equals(SoftApplication.userType)) {
                showAuthDialog();
            } else {
                startActivity(new Intent(this, QRCodeActivity.class));
            }
            break;
        case R.id.ll_favorites: // 收藏夹
            openFragment(FavoritesFragment.class.getName());
            break;
        case R.id.ll_un_take: // 未取快件
            // Uses the same status gate as the QR card, but opens the fragment on the else branch.
            if ("0".equals(SoftApplication.userType)) {
                showCertifyDialog();
            } else if ("1".equals(SoftApplication.userType)) {
                showConfirmDialog();
            } else if ("2".equals(SoftApplication.userType)) {
                showAuthDialog();
            } else {
                openFragment(UnTakeExpressFragment.class.getName());
            }
            break;
        case R.id.ll_person_info:
            startActivity(new Intent(this, AccountActivity.class));
            // The custom animation replaces the default transition for this launch only.
            overridePendingTransition(R.anim.rotate_alpha_in, R.anim.rotate_alpha_out);
            break;
        default:
            break;
        }
    }

    private void openFragment(String fragmentName) {
        // AttachTitleActivity receives the fragment's class name in the "target_fragment" extra.
        Intent intent = new Intent(this, AttachTitleActivity.class);
        intent.putExtra("target_fragment", fragmentName);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
