/*
 * Binds TerminalBean items to rows that show a terminal name and four counts S, M, L and XL. Each
 * count gets its text and then its style from highlightNum. Rows are recycled through a holder
 * kept in the view's tag.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.domain.TerminalBean;

/**
 * 代取列表adapter
 */
public final class UnTakeAdapter extends BaseListAdapter<TerminalBean> {

	public UnTakeAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UnTakeViewHolder viewHolder = null;
		// Only a new row is inflated and has its child views looked up and tagged.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_untake, null);
			viewHolder = new UnTakeViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_terminal_name);
			viewHolder.numSView = (TextView) convertView.findViewById(R.id.tv_numS);
			viewHolder.numMView = (TextView) convertView.findViewById(R.id.tv_numM);
			viewHolder.numLView = (TextView) convertView.findViewById(R.id.tv_numL);
			viewHolder.numXLView = (TextView) convertView.findViewById(R.id.tv_numXL);
			convertView.setTag(viewHolder);
		}
		// The holder is always read back from the tag, which a new or a recycled row has set.
		viewHolder = (UnTakeViewHolder) convertView.getTag();
		TerminalBean bean = getItems().get(position);
		viewHolder.nameView.setText(bean.terminalName);
		viewHolder.numSView.setText(bean.NumS);
		viewHolder.numMView.setText(bean.NumM);
		viewHolder.numLView.setText(bean.NumL);
		viewHolder.numXLView.setText(bean.NumXL);
		
		// Styling runs on every bind because recycled rows keep their old color and bold state; a
		// NumM of "0" shows grey plain text, while "2" shows red bold text.
		highlightNum(viewHolder.numSView,bean.NumS);
		highlightNum(viewHolder.numMView,bean.NumM);
		highlightNum(viewHolder.numLView,bean.NumL);
		highlightNum(viewHolder.numXLView,bean.NumXL);
		return convertView;
	}
	
	/**
	 *  0快递时颜色: 灰色，其他情况颜色：红色
	 */
	private void highlightNum(TextView view,String num) {
		// Only the exact string "0" counts as zero; a null or any other value takes the red bold
		// branch.
		if ("0".equals(num)) {
			view.setTextColor(context.getResources().getColor(R.color.untake_grey));
			view.getPaint().setFakeBoldText(false);
		} else {
			view.setTextColor(context.getResources().getColor(R.color.favorites_red));
			view.getPaint().setFakeBoldText(true);
		}
	}
	
	/**
	 * Cached child views of one row, stored in its tag.
	 */
	static final class UnTakeViewHolder {
		TextView nameView;
		TextView numSView;
		TextView numMView;
		TextView numLView;
		TextView numXLView;
	}
}
