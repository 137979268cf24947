package com.talsavik.distribution.courier.ui;

import android.view.View;

/**
 * Makes the same call as the keep listener and does not tell collectTerminal which button was tapped.
 */
final class CheckMapUnkeepClickListener implements View.OnClickListener
{
	final CheckMapTerminalCallback owner;
	
	CheckMapUnkeepClickListener(CheckMapTerminalCallback owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View view)
	{
		CheckMapFragment.collectTerminal(owner.fragment, owner.terminalCode, owner.keepButton, owner.unkeepButton);
	}
}
