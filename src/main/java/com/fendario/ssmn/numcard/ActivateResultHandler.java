/*
 * Turns the activateCard result map into UI: it dismisses the progress dialog, then reads
 * resultCode and either opens the sub-number selection screen, shows a tip, or shows an error
 * toast. The Handler is built on the UI thread in NumCardActivity.onClick, so handleMessage runs
 * there and may touch views and start activities.
 */
package com.fendario.ssmn.numcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.a.SmsConfig;
import com.fendario.ssmn.a.ProductBody;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.apply.SubSelectActivity;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ActivateResultHandler extends Handler {

	private final ProgressDialog progressDialog;
	final NumCardActivity activity;
	ActivateResultHandler(NumCardActivity activity, ProgressDialog progressDialog){
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	@Override
	public final void handleMessage(Message message){
		progressDialog.dismiss();
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) message.obj;
		String resultCode = (String) map.get("resultCode");
		// On "0000" resultValue holds the ProductBody that activateCard put there.
		if("0000".equals(resultCode)){
			ProductBody productBody = (ProductBody) map.get("resultValue");
			int pkgperiod = productBody.getPkgperiod();
			List<SsmnPrice> ssmnprice = productBody.getSsmnnum();
			 String registInfo = productBody.getRegistInfo();
			// No numbers offered: registInfo is parsed as SmsConfig and its unregistered tip is
			// toasted; if parsing gives null, the concatenation yields the text "null".
			if (ssmnprice==null || ssmnprice.size()<=0) {
					 SmsConfig data = JsonUtil.deserialize(registInfo, SmsConfig.class, null);
					 Toast.makeText(activity, ""+(data == null ? null : data.getUnRegTip()), Toast.LENGTH_SHORT).show();
			} else {
				List<SubNumItem> subNumItems =new ArrayList<SubNumItem>();
				for (int i = 0; i < ssmnprice.size(); i++) {
					SubNumItem subNumItem = new SubNumItem();
					subNumItem.setSubNum(ssmnprice.get(i).getSsmn());
					subNumItem.setPrice(ssmnprice.get(i).getPrice());
					subNumItem.setUsed(false);
					// Index i always equals the list's current size, so this appends and keeps the
					// server's order.
					subNumItems.add(i, subNumItem);
				}
				ApplyParameter parameter = new ApplyParameter();
				parameter.setType(5);
				parameter.setSubList(subNumItems);
				parameter.setOpensale(1);
				parameter.setOwnopen(1);
				Intent intent = new Intent(activity, SubSelectActivity.class);
				// The msisdn and card read here were set in onClick before the worker thread
				// started.
				parameter.setMsisdn(activity.msisdn);
				parameter.setCard(activity.cardNumber);
				intent.putExtra("parameter", parameter);
				intent.putExtra("pkgperiod", pkgperiod);
				activity.startActivity(intent);
				activity.finish();
			}
		}else if ("2033".equals(resultCode)||"2034".equals(resultCode)||"2036".equals(resultCode)) {
			// For these codes resultValue is the header diagnostic text, shown as is; every other
			// code, including "9999" from an exception, is mapped through ServerApi.getDiagnostic.
			Toast.makeText(activity, map.get("resultValue").toString(), Toast.LENGTH_LONG).show();
		
		} else{
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	
	}
}
