/*
 * Two-button prompt that shows a text given at construction and hands clicks on both the confirm
 * and the cancel view to one listener. Callers tell the buttons apart by the clicked view's id.
 * The listener is called without a null check, so it must be supplied.
 */
package com.talsavik.distribution.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.R;

public class DialogHintTwoButton extends Dialog implements View.OnClickListener {

     Context context;
     public OnHintButtonClickListener listener;

    public TextView tv_ok, tv_cancel,tv_hint_content,tv_cancle;

    private String content;

    public DialogHintTwoButton(Context context, int theme, OnHintButtonClickListener listener, String content) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.content  = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_two_button);
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_hint_content = (TextView)findViewById(R.id.tv_hint_content);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // The text comes from the constructor and is set as plain text, with no HTML parsing.
        tv_hint_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface OnHintButtonClickListener {
         void onClick(View v);
    }

}
