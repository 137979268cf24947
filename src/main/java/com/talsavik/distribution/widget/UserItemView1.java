/*
 * Settings-style row that inflates item_user1 into itself and lets xUtils fill the @ViewInject
 * fields from that layout. The itemStytle attribute picks one of seven presentations by changing
 * which child views show, and the name and message attributes give the initial texts. Later
 * setters replace the texts, the switch icon and the sex icon. Any click on the row is passed, as
 * this view, to the listener set by setOnViewClickListener.
 */
package com.talsavik.distribution.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.cacheimage.NetWorkImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UserItemView1 extends RelativeLayout implements View.OnClickListener {
    @ViewInject(R.id.tv_name)
    private TextView nameView;
    @ViewInject(R.id.tv_msg)
    private TextView messageView;

    @ViewInject(R.id.iv_photo)
    private NetWorkImageView photoView;
    @ViewInject(R.id.iv_switch)
    private ImageView switchView;
    @ViewInject(R.id.iv_arrow_right)
    private ImageView arrowView;
    @ViewInject(R.id.rl_main)
    private RelativeLayout mainLayout;
    @ViewInject(R.id.iv_sex)
    private ImageView sexView;
    @ViewInject(R.id.et_msg)
    private EditText messageEdit;

    public static interface OnItemViewClickListener {
        boolean onItemClick(View v);
    }

    private boolean switchOn = true;
    private Context context;
    private int itemType;
    private String nameText;
    private String messageText;
    private OnItemViewClickListener viewClickListener;

    public UserItemView1(Context context) {
        this(context, null);
    }

    public UserItemView1(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserItemView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View v = View.inflate(this.context, R.layout.item_user1, this);
        // Injection must run before any field is used below; until then every annotated field is
        // null.
        ViewUtils.inject(this, v);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserItem, -1, 0);
        // The default of 1 keeps the layout as inflated. Values outside 1 to 7 match no case in
        // the switch below and look the same as 1.
        itemType = typedArray.getInt(R.styleable.UserItem_itemStytle, 1);
        nameText = typedArray.getString(R.styleable.UserItem_name);
        messageText = typedArray.getString(R.styleable.UserItem_message);
        typedArray.recycle();

        nameView.setText(nameText);
        nameView.setTextColor(getResources().getColor(R.color.gray));
        messageView.setText(messageText);
        messageView.setTextColor(getResources().getColor(R.color.gray));

        // Type 2 shows the switch instead of the arrow. Types 3 and 7 show the message text, and 7
        // also drops the arrow. Type 4 shows the photo without the arrow, 5 clears the background
        // and turns both texts white, and 6 shows the edit field without the arrow.
        switch (itemType) {
            case 1:
                break;
            case 2:
                switchView.setVisibility(VISIBLE);
                arrowView.setVisibility(INVISIBLE);
                break;
            case 3:
                messageView.setVisibility(VISIBLE);
                break;
            case 4:
                photoView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case 5:
                // Resource id 0 removes the background drawable.
                mainLayout.setBackgroundResource(0);
                nameView.setTextColor(getResources().getColor(R.color.white));
                messageView.setTextColor(getResources().getColor(R.color.white));
                messageView.setVisibility(VISIBLE);
                break;
            case 6:
                messageEdit.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case 7:
                messageView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
        }
        setOnClickListener(this);
    }

    public void setMessage(String message) {
        // The message must not be null, because equals is called on it. "男" and "女" show the
        // matching sex icon and clear the text, "保密" hides the icon and keeps its text, and any
        // other value leaves the icon as it was.
        if (message.equals("男")) {
            sexView.setVisibility(VISIBLE);
            sexView.setImageResource(R.drawable.man);
            message = "";
        } else if (message.equals("女")) {
            sexView.setVisibility(VISIBLE);
            sexView.setImageResource(R.drawable.women);
            message = "";
        } else if (message.equals("保密")) {
            sexView.setVisibility(GONE);
        }
        messageView.setText(message);

    }

    public void setEditMessage(String message) {
        messageEdit.setText(message);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public final String getEditMessage() {
        return messageEdit.getText().toString();
    }

    public void setSwitchState(boolean on) {
        // Only the drawable changes here. Clicks do not flip switchOn, so the caller must set the
        // new state.
        switchOn = on;
        if (switchOn)
            switchView.setImageResource(R.drawable.on);
        else
            switchView.setImageResource(R.drawable.off);
    }

    public final NetWorkImageView getPhoto() {
        return photoView;
    }

    @Override
    public void onClick(View v) {
        // Both branches pass this row to the listener whatever the item type, and the boolean it
        // returns is not used.
        if (itemType == 2 && viewClickListener != null) {
            viewClickListener.onItemClick(this);
        } else if (viewClickListener != null) {
            viewClickListener.onItemClick(this);
        }
    }

    public void setOnViewClickListener(OnItemViewClickListener l) {
        viewClickListener = l;
    }
}
