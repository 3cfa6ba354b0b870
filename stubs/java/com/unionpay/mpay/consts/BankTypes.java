/*
 * Stand-in for the UnionPay payment plug-in's bank type codes (com.unionpay.mpay.consts.BankTypes):
 * one per tab of the bank list (debit, credit, other), sent with each bank request.
 */
package com.unionpay.mpay.consts;

public final class BankTypes {
	public static final String[] codes = { "01", "02", "03" };
}
