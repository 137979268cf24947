/*
 * Binds TerminalBean items to favorite rows: terminal name, a picture loaded through
 * NetWorkImageView with a default drawable, and four count fields S, M, L and XL. Each count is
 * styled by highlightNum before its text is set. Rows are recycled through a holder kept in the
 * view's tag.
 */
package com.talsavik.distribution.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.cacheimage.NetWorkImageView;
import com.talsavik.distribution.domain.TerminalBean;

/**
 * 收藏adapter
 */
public final class FavoriteAdapter extends  
		BaseListAdapter<TerminalBean> {

	public FavoriteAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder = null;
		// The holder is created and tagged only for a new row; a recycled row gets it back from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite, null);
			viewHolder = new FavoriteViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_terminal_name);
			viewHolder.picView = (NetWorkImageView) convertView.findViewById(R.id.iv_terminalPic);
			viewHolder.numSView = (TextView) convertView.findViewById(R.id.tv_numS);
			viewHolder.numMView = (TextView) convertView.findViewById(R.id.tv_numM);
			viewHolder.numLView = (TextView) convertView.findViewById(R.id.tv_numL);
			viewHolder.numXLView = (TextView) convertView.findViewById(R.id.tv_numXL);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteViewHolder) convertView.getTag();
		}
		TerminalBean terminalBean = getItems().get(position);
		viewHolder.nameView.setText(terminalBean.terminalName);
		viewHolder.picView.setImageUrl(terminalBean.terminalPic, R.drawable.img_default_fav);
		
		// Styling runs on every bind because a recycled row keeps the color and bold state of the
		// count it showed before.
		highlightNum(viewHolder.numSView,terminalBean.NumS);
		highlightNum(viewHolder.numMView,terminalBean.NumM);
		highlightNum(viewHolder.numLView,terminalBean.NumL);
		highlightNum(viewHolder.numXLView,terminalBean.NumXL);
		
		viewHolder.numSView.setText(terminalBean.NumS);
		viewHolder.numMView.setText(terminalBean.NumM);
		viewHolder.numLView.setText(terminalBean.NumL);
		viewHolder.numXLView.setText(terminalBean.NumXL);
		return convertView;
	}
	
	/*
	 * 高亮显示库存不为0的值
	 * textColor 红/蓝
	 * 加粗/不加粗
	 */
	private void highlightNum(TextView numView,String num) {
		// Only the exact string "0" counts as zero: "0" gives blue plain text, while "3", "00" or
		// a null count give red bold text, since equals on the literal also handles null.
		if ("0".equals(num)) {
			numView.setTextColor(context.getResources().getColor(R.color.favorites_blue));
			numView.getPaint().setFakeBoldText(false);
		} else {
			numView.setTextColor(context.getResources().getColor(R.color.favorites_red));
			numView.getPaint().setFakeBoldText(true);
		}
	}
	
	/**
	 * Cached child views of one row, stored in its tag.
	 */
	static final class FavoriteViewHolder {
		TextView nameView;
		NetWorkImageView picView;
		TextView numSView;
		TextView numMView;
		TextView numLView;
		TextView numXLView;
	}
}
