/*
 * Home screen with six menu entries: five open a fragment inside a new AttachTitleActivity, and
 * personal info starts AccountActivity with a custom transition. setContentLayout inflates and
 * injects the views that dealLogicBeforeInitView then titles and wires for clicks.
 * dealLogicBeforeInitView also registers a FinishReceiver for the "finish" broadcast, which
 * onDestroy unregisters.
 */
package com.talsavik.distribution.merchant.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.courier.ui.AccountActivity;
import com.talsavik.distribution.courier.ui.AppSettingFragment;
import com.talsavik.distribution.courier.ui.CourierContentFragment;
import com.talsavik.distribution.courier.ui.FavoritesFragment;
import com.talsavik.distribution.courier.ui.FinishReceiver;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainDispathActivity extends BaseActivity {


    @ViewInject(R.id.ll_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.ll_all_order)
    private LinearLayout allOrderLayout;
    @ViewInject(R.id.ll_my_order)
    private LinearLayout myOrderLayout;
    @ViewInject(R.id.ll_personal_info)
    private LinearLayout personalInfoLayout;
    @ViewInject(R.id.ll_map_navigator)
    private LinearLayout mapNavigatorLayout;
    @ViewInject(R.id.ll_collectors)
    private LinearLayout collectorsLayout;
    @ViewInject(R.id.ll_settings)
    private LinearLayout settingsLayout;
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);


    @Override
    public void setContentLayout() {
        setContentView(R.layout.main_dispatch);
        // Binds the @ViewInject fields; they are null before this line, and setContentView must
        // come first so the ids can be found.
        ViewUtils.inject(this);

    }

    @Override
    public void dealLogicBeforeInitView() {
        titleText.setText("聚盒配送");
        backLayout.setVisibility(View.GONE);


        // Each entry uses this activity as its click listener; onClickEvent dispatches on the view
        // id, and ids not listed there fall to default and are ignored.
        allOrderLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        mapNavigatorLayout.setOnClickListener(this);
        collectorsLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.ll_all_order:
                openTargetFragment(AllOrderFragment.class.getName());
                break;
            case R.id.ll_my_order:
                openTargetFragment(MyOrderFragment.class.getName());

                break;
            case R.id.ll_personal_info:
                startActivity(new Intent(this, AccountActivity.class));
                // Called right after startActivity so the custom animations apply to that launch.
                overridePendingTransition(R.anim.rotate_alpha_in,	R.anim.rotate_alpha_out);
                break;
            case R.id.ll_map_navigator:
                openTargetFragment(CourierContentFragment.class.getName());
                break;
            case R.id.ll_collectors:
                openTargetFragment(FavoritesFragment.class.getName());
                break;
            case R.id.ll_settings:
                openTargetFragment(AppSettingFragment.class.getName());
                break;
            default:
                break;
        }

    }


    private void openTargetFragment(String fragmentName)
    {

        // Each tap starts a new AttachTitleActivity; the target fragment's class name goes in the
        // "target_fragment" extra.
        Intent intent =new Intent(MainDispathActivity.this,AttachTitleActivity.class);
        intent.putExtra("target_fragment",fragmentName);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in dealLogicBeforeInitView; Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
