/*
 * Base for list adapters that keeps a caller-supplied list and a Context for subclasses, which
 * supply getView. getItems returns the same list reference given to setItems, so click handlers
 * that change items through it change the adapter's data.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 普通列表数据基类
 * 需要时泛型替换成相应的Bean对象
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private List<T> items;
	protected Context context;
	
	public BaseListAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取Adapter当前数据链表
	 * @return  List<T>
	 */
	public final List<T> getItems() {
		return items;
	}
	
	/**
	 * 设置Adapter的数据链表
	 * @param items List<T>
	 */
	public final void setItems(List<T> items) {
		// Only stores the reference; rows already shown change only when the caller calls
		// notifyDataSetChanged.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		int count;
		// A null and an empty list both count as zero rows.
		if (items == null || items.size() <= 0) {
			count = 0;
		} else {
			count = items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 返回的item id 与 position保持一致
	 */
	@Override
	public long getItemId(int position) {
		// Ids follow position, so they are not stable: after item 0 is removed, the former item 1
		// gets id 0.
		return position;
	}
}
