/*
 * Lists the user's charge orders and opens one when its row is tapped. Each onResume empties the
 * current list, re-reads the login model from the Intent and, if the network is up, loads the
 * records on a worker thread behind a cancelable progress dialog, passing the activity and the
 * dialog to the handler. Back switches the enclosing MainTabActivity to its settings tab, or
 * starts a new MainTabActivity when this screen runs on its own.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.a.OrderRecord;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.NetUtil;

import java.util.List;

public class ChargeRecordActivity extends Activity {

	LoginModel loginModel;
	ApplyParameter applyParameter;

	private ListView listView;
	
	ChargeRecordAdapter adapter;
	
	/**
	 * Emptied on each resume, with the adapter notified, so stale rows vanish while the new query
	 * runs; while null, that step is skipped.
	 */
	List<OrderRecord>orders;
	
	String extraText;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.charge_record);
        
        //通过SessionTimeOut方法设置Session过期时间（单位:秒）
        StatService.setSessionTimeOut(600);
		
        TextView titleTextView = (TextView) this.findViewById(R.id.textViewTitle);
        titleTextView.setText("缴费记录");
        
        listView = (ListView) this.findViewById(R.id.listView);
        
        //记录条目点击事件
        listView.setOnItemClickListener(new ChargeRecordItemClickListener(this));
		
		//set adapter
        adapter = new ChargeRecordAdapter(this, this);
        listView.setAdapter(adapter);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            toBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		//结束Session计时
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		//开始Session计时
		StatService.onResume(this);
		if(orders!=null){
			orders.clear();
			adapter.notifyDataSetChanged();
		}
		loginModel=(LoginModel) this.getIntent().getSerializableExtra("loginModel");
		applyParameter=(ApplyParameter) this.getIntent().getSerializableExtra("parameter");
		// With no network nothing is loaded, and the list stays empty after the clear above.
		if(!NetUtil.checkNetOn(this)){
			Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
		}else{
			ProgressDialog dialog = ProgressDialog.show(ChargeRecordActivity.this, "", "正在获取数据...", true);
	        dialog.setCancelable(true);
	        ChargeRecordQueryHandler handler=new ChargeRecordQueryHandler(ChargeRecordActivity.this, dialog);
	        new Thread(new ChargeRecordQueryTask(ChargeRecordActivity.this, handler)).start();
		}
	}
	
	public void toBack(){
        MainTabActivity parent = (MainTabActivity)getParent();  
        // Standalone, a new MainTabActivity is started with the login model and change_package set
        // to success, then this screen finishes.
        if(parent==null){//返回首页
        	Intent intent=new Intent(this,MainTabActivity.class);
            intent.putExtra("loginModel", loginModel); 
            intent.putExtra("change_package", "success"); 
            startActivity(intent);
            this.finish();
        }else{
        	// Inside the tab host only the tab switches, and this activity stays alive.
        	parent.settingIntent.putExtra("loginModel", loginModel); 
        	parent.tabHost.setCurrentTabByTag("set_tab"); 
        }
	}
	 
	public void toBack(View view){
		this.toBack();
	}

}
