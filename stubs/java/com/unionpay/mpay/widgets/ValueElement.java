/*
 * Stand-in for the UnionPay payment plug-in's valued widget (com.unionpay.mpay.widgets.ValueElement):
 * a widget that holds a value.
 */
package com.unionpay.mpay.widgets;

public interface ValueElement {
	String getValue();
}
