/*
 * Stand-in for the UnionPay payment plug-in's widget listener (com.unionpay.mpay.widgets.ElementListener):
 * told when a widget's button is tapped (SmsInput's "send code").
 */
package com.unionpay.mpay.widgets;

public interface ElementListener {
	void onElementChanged(FormElement element);
}
