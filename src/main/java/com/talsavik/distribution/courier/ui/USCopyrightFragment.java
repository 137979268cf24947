package com.talsavik.distribution.courier.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 聚合使用协议
 *
 */
public class USCopyrightFragment extends BaseFragment {

    @ViewInject(R.id.tv_protocal)
    private TextView protocolText;
    private AttachTitleActivity activity;

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.uscopyright, null);
        ViewUtils.inject(this, rootView);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The host must be an AttachTitleActivity, or this cast throws.
        activity = (AttachTitleActivity) getActivity();
        activity.setTitle("聚合使用协议");
        String content = activity.getResources().getString(R.string.copyright);
        protocolText.setText(content);
    }

    @Override
    protected final void onViewClick(View v) {
    }
}
