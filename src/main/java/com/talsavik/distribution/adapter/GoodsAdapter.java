/*
 * Shows each GoodsInfo as a row with its name and a count prefixed by x, so a count of 3 reads x3.
 * Every call inflates a new row view rather than reusing convertView, so no holder is kept.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.domain.GoodsInfo;

/**
 * 商品列表adapter
 */
public final class GoodsAdapter extends  
		BaseListAdapter<GoodsInfo> {

	public GoodsAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View layoutView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_product, null);
		TextView nameView = (TextView) layoutView.findViewById(R.id.tv_goods_name);
		TextView countView = (TextView) layoutView.findViewById(R.id.tv_goods_count);
		GoodsInfo goods = getItems().get(position);
		nameView.setText(goods.goodsName);
		countView.setText("x" + goods.goodsCount);
		return layoutView;
	}
}
