/*
 * Fills the courier screen's terminal detail panel from a terminal-detail reply: the name, five
 * box counts, and keep or unkeep visibility by keepFlag. Whatever the outcome, it first closes the
 * dialog and resets the fragment's search state. On OK it binds new listeners to both buttons,
 * which call collectTerminal with this callback's terminal code and buttons. Non-OK codes toast
 * the server message, and a null reply is only logged.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.TerminalDetailResponse;
import com.talsavik.distribution.util.Logger;

/**
 * Mirrors CheckMapTerminalCallback but works on CourierContentFragment, and it also resets that
 * fragment's searching state.
 */
final class CourierTerminalCallback implements HttpRequestTask.Callback {
	
	final CourierContentFragment fragment;
	final TextView nameView;
	final TextView emptyBoxView;
	final TextView smallBoxView;
	final TextView mediumBoxView;
	final TextView largeBoxView;
	final TextView extraLargeBoxView;
	final TextView keepButton;
	final TextView unkeepButton;
	/**
	 * Kept from the request, so a later keep or unkeep tap acts on the terminal that was asked
	 * for.
	 */
	final String terminalCode;
	
	CourierTerminalCallback(CourierContentFragment fragment, TextView nameView, TextView emptyBoxView, TextView smallBoxView, TextView mediumBoxView, TextView largeBoxView, TextView extraLargeBoxView, TextView keepButton, TextView unkeepButton, String terminalCode) {
		this.fragment = fragment;
		this.nameView = nameView;
		this.emptyBoxView = emptyBoxView;
		this.smallBoxView = smallBoxView;
		this.mediumBoxView = mediumBoxView;
		this.largeBoxView = largeBoxView;
		this.extraLargeBoxView = extraLargeBoxView;
		this.keepButton = keepButton;
		this.unkeepButton = unkeepButton;
		this.terminalCode = terminalCode;
	}
	
	public final void onResult(Object obj)
	{
		TerminalDetailResponse response = (TerminalDetailResponse)obj;
		fragment.dismissProgressDialog();
		// Runs before any check, so a failed or null reply still ends the searching state.
		CourierContentFragment.resetSearching(fragment);
		if (response != null)
		{
			if (response.code == Constants.ERROR_CODE_OK)
			{
				// On code 0, terminalBean must be non-null. Each count goes through setBoxNumText
				// with its own view.
				nameView.setText(response.terminalBean.terminalName);
				CourierContentFragment.setBoxNumText(fragment, emptyBoxView, response.terminalBean.emptyBoxNum);
				CourierContentFragment.setBoxNumText(fragment, smallBoxView, response.terminalBean.NumS);
				CourierContentFragment.setBoxNumText(fragment, mediumBoxView, response.terminalBean.NumM);
				CourierContentFragment.setBoxNumText(fragment, largeBoxView, response.terminalBean.NumL);
				CourierContentFragment.setBoxNumText(fragment, extraLargeBoxView, response.terminalBean.NumXL);
				// "1" shows the keep button; a null flag or any other value shows unkeep.
				if ("1".equals(response.terminalBean.keepFlag))
				{
					keepButton.setVisibility(View.VISIBLE);
					unkeepButton.setVisibility(View.GONE);
				}
				else
				{
					keepButton.setVisibility(View.GONE);
					unkeepButton.setVisibility(View.VISIBLE);
				}
				// Listeners are replaced on each successful load, and both call the same
				// collectTerminal.
				keepButton.setOnClickListener(new CourierKeepClickListener(this));
				unkeepButton.setOnClickListener(new CourierUnkeepClickListener(this));
			}
			else
			{
				// On a non-OK code the buttons keep the visibility and listeners they already had.
				fragment.showToast(response.msg);
			}
		}
		else
		{
			Logger.e("CourierContentFragment", "服务器连接错误");
		}
	}
}
