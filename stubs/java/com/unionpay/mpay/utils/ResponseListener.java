/*
 * Stand-in for the UnionPay payment plug-in's engine callback (com.unionpay.mpay.utils.ResponseListener):
 * errCode 0 with the reply's JSON text, or a transport error code.
 */
package com.unionpay.mpay.utils;

public interface ResponseListener {
	void onResult(int errCode, String json);
}
