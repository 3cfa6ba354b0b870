/*
 * Number selection step of the free-trial flow. It lists the numbers in the ApplyInfo passed as
 * "parameter" through SubListAdapter and resolves the chosen number to a list index. It then
 * either skips the server when the number was already accepted earlier, or sends it to the server
 * through SubListLoadTask on a worker thread. handleResult acts on the reply: "0000" moves on to
 * TestDetailActivity with the updated parameter, and "2010" marks the number as used. Back returns
 * to TestConfirmInputActivity with the same parameter.
 */
package com.fendario.ssmn.testApply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.a.ExternalResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免费体验---SSMN副号码选择
 */
public class TestSubSelectActivity extends Activity implements View.OnClickListener {

	private ApplyInfo parameter;
	
	/**
	 * The same list object held by parameter, so setting used flags here changes what the adapter
	 * shows and what is passed on.
	 */
	List<SubNumItem> subNumList = null;
	
	private ListView subListView;
	private TextView descriptionView;
	private TextView titleView = null;
	private Button nextButton = null;
		
	/**
	 * -1 means no index has been resolved yet; the next button searches the list for chosenNum
	 * only while it is -1.
	 */
	int selectedIndex = -1;
	String chosenNum;
	SubListAdapter adapter;
	
	/**
	 * The number already chosen on a previous pass. Choosing it again skips the server call,
	 * because it was already accepted before.
	 */
	private String initialNum;
		
	/**
	 * 选择中央返回码判断
	 * @param responseCode
	 */
	final void handleResult(String responseCode){
		// "0000" can also come from the local shortcut in onClick, not only from the server.
		if("0000".equals(responseCode)){
			Intent intent=new Intent(TestSubSelectActivity.this, TestDetailActivity.class);
			intent.putExtra("parameter", parameter);
	        startActivity(intent);
	        finish();
		}else{
			if("2010".equals(responseCode)){
				// Code "2010" flags the selected item as used so the list shows it as taken;
				// selectedIndex must already be valid here.
				subNumList.get(selectedIndex).setUsed(true);
				parameter.setSubList(subNumList);
				adapter.notifyDataSetChanged();
			}
			
			// The toast is shown for every failure code, including "2010" and the local "9999".
			Toast.makeText(this, ServerApi.getDiagnostic(responseCode), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 提交SSMN副号码
	 * @return
	 * 		1、返回码（resultCode）
	 * 			1.1、9999	异常
	 * 			1.2、0000	成功
	 * 			1.3、其他	失败
	 */
	final String chooseSubNum(){
		// Starts as "9999" so any exception below returns the failure code.
		String resultCode = "9999";
		try{			
			Map<String,Object> parameterMap = new HashMap<String,Object>();
            parameterMap.put("msisdn", parameter.getMsisdn());
            parameterMap.put("ssmnnum", chosenNum);

            // Blocking network call; it must run off the UI thread.
            String jsonResponse = ServerApi.sendRequest(this, ServerApi.getHeaderMap(this, "choosessmnnum"), parameterMap, "choosessmnnum");
            ExternalResponse response = (ExternalResponse) ServerApi.getResponse(jsonResponse, ExternalResponse.class);
            
            ResponseHeader responseHeader = response.getHeader();
            ServerApi.headerValidatorNull(this, responseHeader);
            // May be null if the header holds no code; handleResult then treats it as a failure.
            resultCode = responseHeader.getRcode();
		}catch(Exception e){
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			Log.e("SubSelectActivity", "中央选择副号码异常", e);
		}
		
		return resultCode;
	}
	
	private void returnToConfirm(){
		Intent intent=new Intent(TestSubSelectActivity.this, TestConfirmInputActivity.class);
		intent.putExtra("parameter", parameter);
        startActivity(intent);
        finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subselect);
		StatService.setSessionTimeOut(600);
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		descriptionView = (TextView) findViewById(R.id.tv_descrition);
		
		subListView = (ListView) findViewById(R.id.listview_sublist);
		subListView.setCacheColorHint(Color.parseColor("#F3F4F4"));
		subListView.setDividerHeight(1);
		subListView.setOnItemClickListener(new SubItemClickListener(this));
		
		adapter = new SubListAdapter(this, this);
		subListView.setAdapter(adapter);
		
		Intent intent=getIntent();
		// When the extra is present, chosenNum comes from an earlier pass, so the next button can
		// proceed without a fresh tap.
		parameter=(ApplyInfo)intent.getSerializableExtra("parameter");
		if(parameter!=null){
			chosenNum = parameter.getChooseNum();
			subNumList = parameter.getSubList();
		}
		
		//名字改为“免费体验”
		titleView=(TextView)findViewById(R.id.textViewTitle);
		titleView.setText("免费体验");
		
		// A null list means the server offered no numbers, so the server's explanation is shown
		// instead.
		if(subNumList != null){
			initialNum = chosenNum;
			
			adapter.notifyDataSetChanged();
		}else{
			descriptionView.setText(parameter.getNoEnableNumMsg() + "");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			returnToConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_next:
			// Nothing happens unless there is a non-empty list and a chosen number.
			if(subNumList != null && subNumList.size() != 0 && chosenNum != null){
				// If chosenNum is not in the list, selectedIndex stays -1 and nothing is
				// submitted.
				if(selectedIndex == -1){
					for(int i=0; i<subNumList.size(); i++){
						SubNumItem item = subNumList.get(i);
						
						if(item.getSubNum().equals(chosenNum)){
							selectedIndex = i;
							
							break;
						}
					}
				}
				
				if(selectedIndex == -1){
					return;
				}
				
				// A number the server has already refused, or one flagged after the user backed
				// out of the detail screen, is blocked locally without a request.
				if(subNumList.get(selectedIndex).isUsed()){
					Toast.makeText(this, "此号码已被占用，请选择其他号码!", Toast.LENGTH_LONG).show();
					
					return;
				}else{
					parameter.setSubList(subNumList);
					
					parameter.setChooseNum(chosenNum);
					// Re-picking the number accepted earlier goes straight to the detail screen
					// through handleResult("0000").
					if(initialNum != null && initialNum.equals(chosenNum)){
						handleResult("0000");
						
						return;
					}
				}
				
				if(!NetUtil.checkNetOn(TestSubSelectActivity.this)){
					Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
					return;
				}
				
				ProgressDialog netProgressDialog = ProgressDialog
				.show(TestSubSelectActivity.this, "", "正在操作...", true);
				netProgressDialog.setCancelable(true);
				
				SubSelectResultHandler handler = new SubSelectResultHandler(TestSubSelectActivity.this, netProgressDialog);
				// The worker and SubSelectResultHandler take over from here, and the dialog is
				// passed to the handler.
				new Thread(new SubListLoadTask(this, handler)).start();
			}
			break;
		case R.id.btn_back:
			returnToConfirm();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Closes the shared database helper when this screen goes away, as the verify screen also
		// does.
		DbHelper.closeDb();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		StatService.onResume(this);
	}
}
