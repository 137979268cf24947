package com.talsavik.distribution.courier.ui;

import android.view.View;

/**
 * Makes the same call as the keep listener and does not tell collectTerminal which button was tapped.
 */
final class CourierUnkeepClickListener implements View.OnClickListener
{
	final CourierTerminalCallback owner;
	
	CourierUnkeepClickListener(CourierTerminalCallback owner)
	{
		this.owner = owner;
	}
	
	public final void onClick(View view)
	{
		CourierContentFragment.collectTerminal(owner.fragment, owner.terminalCode, owner.keepButton, owner.unkeepButton);
	}
}
