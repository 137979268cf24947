/*
 * Fills the map screen's terminal detail panel from a terminal-detail reply: the name, five box
 * counts, and which of keep or unkeep is visible. On OK it also binds fresh listeners to both
 * buttons, and they hand this callback's terminal code and buttons to collectTerminal. Non-OK
 * codes toast the server message, and a null reply is only logged.
 */
package com.talsavik.distribution.courier.ui;

import android.view.View;
import android.widget.TextView;

import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.net.HttpRequestTask;
import com.talsavik.distribution.response.TerminalDetailResponse;
import com.talsavik.distribution.util.Logger;

/**
 * One instance serves one terminal. Its views and code are fixed at construction, and the click
 * listeners read them back through this object.
 */
final class CheckMapTerminalCallback implements HttpRequestTask.Callback{
	final CheckMapFragment fragment;
	final TextView nameView;
	final TextView emptyBoxView;
	final TextView smallBoxView;
	final TextView mediumBoxView;
	final TextView largeBoxView;
	final TextView extraLargeBoxView;
	final TextView keepButton;
	final TextView unkeepButton;
	/**
	 * The terminal the request was for. A keep or unkeep tap uses this value rather than anything
	 * taken from the reply.
	 */
	final String terminalCode;
	
	CheckMapTerminalCallback(CheckMapFragment fragment, TextView nameView, TextView emptyBoxView, TextView smallBoxView, TextView mediumBoxView, TextView largeBoxView, TextView extraLargeBoxView, TextView keepButton, TextView unkeepButton, String terminalCode) {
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
		// Dismissed before the reply is checked, so the dialog closes on every outcome.
		fragment.dismissProgressDialog();
		if (response != null)
		{
			if (response.code == Constants.ERROR_CODE_OK)
			{
				nameView.setText(response.terminalBean.terminalName);
				// Each count goes to setBoxNumText together with the view it belongs to, and that
				// method decides how the count becomes text.
				CheckMapFragment.setBoxNumText(fragment, emptyBoxView, response.terminalBean.emptyBoxNum);
				CheckMapFragment.setBoxNumText(fragment, smallBoxView, response.terminalBean.NumS);
				CheckMapFragment.setBoxNumText(fragment, mediumBoxView, response.terminalBean.NumM);
				CheckMapFragment.setBoxNumText(fragment, largeBoxView, response.terminalBean.NumL);
				CheckMapFragment.setBoxNumText(fragment, extraLargeBoxView, response.terminalBean.NumXL);
				// A null flag, or any value other than "1", shows the unkeep button.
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
				// Listeners are rebound on every successful response. Both call the same
				// collectTerminal and neither passes which button was tapped.
				keepButton.setOnClickListener(new CheckMapKeepClickListener(this));
				unkeepButton.setOnClickListener(new CheckMapUnkeepClickListener(this));
			}
			else
			{
				// On a non-OK code the buttons keep the visibility and listeners they already had.
				fragment.showToast(response.msg);
			}
		}
		else
		{
			Logger.e("CheckMapFragment", "服务器连接错误");
		}
	}
}
