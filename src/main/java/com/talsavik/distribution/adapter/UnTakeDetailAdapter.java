/*
 * Binds ExpressBean items to rows showing box code, express number, storage date and phone, each
 * after a fixed label, plus an overdue count colored by whether it is zero. The reminder view of
 * each row gets a handler that passes the express id to the callback. The callback comes from
 * setCallback, not the constructor, and must be set before any reminder is clicked.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.courier.ui.UnTakeDetailFragment;
import com.talsavik.distribution.domain.ExpressBean;

/**
 * 未取快递details adapter
 */
public final class UnTakeDetailAdapter extends
		BaseListAdapter<ExpressBean> {

	/**
	 * Null until setCallback runs; handlers read it at click time.
	 */
	UnTakeDetailFragment.ExpressCallback callback;

	public UnTakeDetailAdapter(Context context) {
		super(context);
	}

	/**
	 * Handlers read the field when clicked, so a callback set after rows are bound is still used.
	 */
	public final void setCallback(UnTakeDetailFragment.ExpressCallback callback) {
		this.callback = callback;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UnTakeDetailViewHolder viewHolder = null;
		// Only a new row is inflated and has its child views looked up and tagged.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_item_untake_detail, null);
			viewHolder = new UnTakeDetailViewHolder();
			viewHolder.boxView = (TextView) convertView
					.findViewById(R.id.tv_boxid);
			viewHolder.expressNoView = (TextView) convertView
					.findViewById(R.id.tv_express_no);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.surpassView = (TextView) convertView
					.findViewById(R.id.tv_surpass);
			viewHolder.phoneView = (TextView) convertView
					.findViewById(R.id.tv_phone);
			viewHolder.reminderView = (TextView) convertView
					.findViewById(R.id.tv_reminder);
			convertView.setTag(viewHolder);
		}
		// The holder is always read back from the tag, which a new or a recycled row has set.
		viewHolder = (UnTakeDetailViewHolder) convertView.getTag();
		ExpressBean bean = getItems().get(position);
		// String concatenation turns a null field into the text null after the label.
		viewHolder.boxView.setText("柜号: " + bean.boxCode);
		viewHolder.expressNoView.setText("快递单号: " + bean.expressNO);
		viewHolder.dateView.setText("存放日期: " + bean.sendDate);
		viewHolder.phoneView.setText("手机号码: " + bean.receivcephone);
		//动态获取颜色值。
		TextView surpassView = viewHolder.surpassView;
		String overDates = bean.overDates;
		// An overDates of "0" takes color_zero; "5", any other string or null takes color_un_zero.
		// The color is set on every bind because recycled rows keep the old one.
		if ("0".equals(overDates)) {
			surpassView.setTextColor(context.getResources().getColor(R.color.color_zero));
		} else {
			surpassView.setTextColor(context.getResources().getColor(R.color.color_un_zero));
		}
		surpassView.setText(overDates);
		// A new handler replaces the old one on each bind so a recycled row reports its current
		// express id.
		viewHolder.reminderView.setOnClickListener(new ExpressIdClickListener(this, bean));
		return convertView;
	}

	/**
	 * Cached child views of one row, stored in its tag.
	 */
	static final class UnTakeDetailViewHolder {
		TextView boxView;
		TextView expressNoView;
		TextView dateView;
		TextView surpassView;
		TextView phoneView;
		TextView reminderView;
	}
}
