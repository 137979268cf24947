/*
 * Single-button notice dialog. The hint is parsed as HTML, the button text comes from the
 * constructor, and a click on the button area goes to the listener. The listener is called without
 * a null check, so it must be supplied.
 */
package com.talsavik.distribution.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;

public class DialogOneButton extends Dialog implements View.OnClickListener {
   public OnOneButtonClickListener listener;
    Context context;

    public LinearLayout ll_ok;

    public TextView tv_ok,tv_cancel,tv_hint_content;
    private String hint,okText;

    public DialogOneButton(Context context, int theme, OnOneButtonClickListener listener,String hint,String okText) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.hint = hint;
        this.okText = okText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_one_button);

        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_hint_content = (TextView)findViewById(R.id.tv_hint_content);
        // Html.fromHtml turns tags in the hint, such as <b> or <br>, into styled text, so any
        // angle brackets in a plain hint are read as markup.
        tv_hint_content.setText(Html.fromHtml(hint));
        tv_ok.setText(okText);
        // The listener is on the enclosing ll_ok layout rather than on tv_ok, so the view passed
        // to onClick is that layout.
        ll_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface OnOneButtonClickListener {
         void onClick(View v);
    }

}
