/*
 * Single-method callback that receives a JSON object result.
 */
package com.unionpay.mpay.banklist;

import org.json.JSONObject;

abstract interface ResultCallback
{
  public abstract void onResult(JSONObject paramJSONObject);
}
