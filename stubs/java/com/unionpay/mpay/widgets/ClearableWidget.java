/*
 * Stand-in for the UnionPay payment plug-in's clearable widget (com.unionpay.mpay.widgets.ClearableWidget):
 * a widget whose sensitive input is wiped after it was sent.
 */
package com.unionpay.mpay.widgets;

public interface ClearableWidget {
	void clearInput();
}
