package com.talsavik.distribution.courier.ui;

import android.view.View;

/**
 * Handles taps on the keep button by calling collectTerminal with the callback's terminal code and both
 * buttons.
 */
final class CheckMapKeepClickListener implements View.OnClickListener
{
	final CheckMapTerminalCallback owner;
	
	CheckMapKeepClickListener(CheckMapTerminalCallback owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View view)
	{
		CheckMapFragment.collectTerminal(owner.fragment, owner.terminalCode, owner.keepButton, owner.unkeepButton);
	}
}
