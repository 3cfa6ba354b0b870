/*
 * Opens the detail view for the tapped order, first marking the shared applyParameter with pay_req
 * 4. Inside a tab host it fills MainTabActivity's shared chargeDetailIntent and switches to that
 * tab. Standalone, it starts ChargeDetailActivity with the same five extras.
 */
package com.fendario.ssmn.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

import java.io.Serializable;

/**
 * 列表条目的点击事件处理器
 * 
 */
final class ChargeRecordItemClickListener implements AdapterView.OnItemClickListener {

	final ChargeRecordActivity activity;

	ChargeRecordItemClickListener(ChargeRecordActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		MainTabActivity mainTab = (MainTabActivity)this.activity.getParent();
        // Set before branching, so both paths hand over the parameter with pay_req already at 4.
        activity.applyParameter.setPay_req(4);
        // getParent is null when the activity is not embedded in a tab host, which selects the
        // standalone branch.
        if(mainTab!=null){//TAB环境
        	mainTab.chargeDetailIntent.putExtra("loginModel", activity.loginModel);
    		// The cast selects the Serializable overload of putExtra; the order object must
    		// implement Serializable, or the cast throws ClassCastException.
    		mainTab.chargeDetailIntent.putExtra("order", (Serializable)activity.orders.get(position));
    		mainTab.chargeDetailIntent.putExtra("systime", activity.extraText);
    		mainTab.chargeDetailIntent.putExtra("comeFrom", "chargeRecord");
    		mainTab.chargeDetailIntent.putExtra("parameter",activity.applyParameter);
    		// In tab mode the shared chargeDetailIntent is filled and the tab is switched; no new activity
    		// is started.
    		mainTab.tabHost.setCurrentTabByTag("chargeDetail_tab");
        }else{
			Intent intent = new Intent(activity, ChargeDetailActivity.class);
    		intent.putExtra("loginModel", activity.loginModel);
    		intent.putExtra("order", (Serializable)activity.orders.get(position));
    		intent.putExtra("systime", activity.extraText);
    		intent.putExtra("comeFrom", "chargeRecord");
    		intent.putExtra("parameter",activity.applyParameter);
    		activity.startActivity(intent);
        }
	}
}
