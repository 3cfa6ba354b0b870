/*
 * On each tab change, it deactivates the title at the previous position, activates the one at the
 * current position, and then stores the current position as lastTab for the next change.
 */
package com.unionpay.mpay.banklist;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	private final BankListView owner;
	
	TabChangeListener(BankListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabChanged(String rootView) {
		this.owner.switchTab(this.owner.lastTab, this.owner.tabHost.getCurrentTab());
		this.owner.lastTab = this.owner.tabHost.getCurrentTab();
	}
}
