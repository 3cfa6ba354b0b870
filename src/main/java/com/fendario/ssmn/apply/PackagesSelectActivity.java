/*
 * Lists the packages held in applyInfo and routes the confirmed choice onward. Opensale 1 uses the
 * central ProductInfo list, filtered and written back to applyInfo; other values use the local
 * ServiceProduct list unchanged. Registration loads once in onCreate, while a package change
 * reloads on every resume, which fits the tab host switching tabs. Confirming opens the detail
 * screen for central packages or the SMS application route for local ones. serviceConfigFromLocal
 * is also called on new instances from the detail screen, so it takes its login data and context
 * from parameters.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.ServiceProduct;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.text.StringUtil;

import java.util.List;

/**
 * 套餐列表展示界面
 */
public class PackagesSelectActivity extends Activity implements View.OnClickListener {
    
    PackageListAdapter adapter;

	private ListView packageListView;

	/**
	 * Raw list holding ProductInfo or ServiceProduct items, depending on opensale.
	 */
	List packages; 

	long packagesId;

	ApplyParameter applyInfo;
	
	/**
	 * Index into packages, read by getChosenPackageId and stored back into applyInfo on confirm.
	 */
	int chosenIndex = 0;
	
	/**
	 *  特惠新用户资费套餐
	 */
	private static ProductInfo specialPackage = null;
	
	private LinearLayout selectLayout;
	/**
	 * 更换套餐 对应显示标题
	 */
	private TextView titleView = null;
	
	LoginModel loginModel;

	/**
	 * Sets the title, picks and filters the list, refreshes the adapter, and prepares the settings
	 * tab's intent with a tab value of "-1" when inside the tab host.
	 */
	private void loadPackages() {
		//获取登陆信息
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		titleView = (TextView) findViewById(R.id.tv_title);
		if(1 == applyInfo.getType()){
			titleView.setText("注册");
		} else {
			titleView.setText("更换套餐");
		}
		if(applyInfo != null) {
			chosenIndex = applyInfo.getChoosePackages();
			packagesId = applyInfo.getPackagesId();
			
			if(applyInfo.getOpensale().intValue() == 1){
				// A package change shows the current package summary from loginModel above the
				// unfiltered central list.
				if(applyInfo.getType() == 12){//更换基本资费
					selectLayout.setVisibility(View.VISIBLE);
					TextView tv_package = (TextView)findViewById(R.id.tv_package);
					
					if(applyInfo.getOpensale().intValue() == 1){
						String pkgPrice = ApplyUtil.getPackage(loginModel.getPkgprice(), loginModel.getPkgperiod());
						tv_package.setText(loginModel.getPkgname()+"："+pkgPrice);
					} else {
						Log.i("tv_package","地方无更换套餐功能");
					}
					packages = applyInfo.getCentralPackagesList();
					adapter.notifyDataSetChanged();
				} else {
					selectLayout.setVisibility(View.GONE);
					packages = applyInfo.getCentralPackagesList();
					if(packages != null){
						//过滤免费资费，若有特惠新用户资费，则替换原绑定套餐
          				int nbsIndex = -1;
          				// Free packages (type 2) are always dropped, and type 0 is dropped for
          				// special users. Each removal steps i back so the shifted item is checked;
          				// e.g. types [2,2,1] remove index 0 twice and leave [1].
          				for (int i = 0; i < packages.size(); i++) {
          					ProductInfo productInfo = (ProductInfo) packages.get(i);
          					if (productInfo.getType() == 2){ // 2为免费资费 不显示
          						packages.remove(i);
          						i--;
          					} else if (productInfo.getType() == 0) {// 0为特惠新用户资费
          						if(applyInfo.isSpecal()){
          							specialPackage = (ProductInfo) packages.get(i);//特惠新用户资费
          							packages.remove(i);
          							i--;
          						}
          					}
          				}
          				//过滤原绑定套餐，挂上特惠新用户资费
          				if(!applyInfo.isSpecal() && specialPackage != null){
          					for (int i = 0; i < packages.size(); i++) {
              					ProductInfo productInfo = (ProductInfo) packages.get(i);
              					if (productInfo.getType() == 0){ // 0为特惠新用户资费
              						nbsIndex = i;
          						}
          					}
          					if(nbsIndex == -1){
          						packages.add(1,specialPackage);
          					}
          				}
						// Writing the filtered list back keeps choosePackages indexes aligned with
						// what the adapter shows.
						applyInfo.setCentralPackagesList(packages);
					}
					adapter.notifyDataSetChanged();
				}
			} else {//地方
				packages = applyInfo.getPackagesList();
				adapter.notifyDataSetChanged();
			}
		}
		MainTabActivity parent = (MainTabActivity) getParent();
		if(parent != null){
			parent.settingIntent.putExtra("loginModel", loginModel);
			Bundle bundle = getIntent().getExtras();
			bundle.putString("tab", "-1");
			parent.settingIntent.putExtras(bundle);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void goBack(){
		// Registration goes back to number selection. Other flows switch to the settings tab when
		// hosted, and close only when there is no parent.
		if(1 == applyInfo.getType()){//主副卡注册
			Intent intent = new Intent(this, SubSelectActivity.class);
			intent.putExtra("parameter", applyInfo);
			startActivity(intent);
		} else {//从主副卡界面进来
			MainTabActivity parent = (MainTabActivity) getParent();
			if(parent != null){
				parent.settingIntent.putExtra("loginModel", loginModel);
				Bundle bundle = getIntent().getExtras();
				bundle.putString("tab", "-1");
				parent.settingIntent.putExtras(bundle);
				parent.tabHost.setCurrentTabByTag("set_tab");
				return;
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void openDetail(){
		// Registration opens the detail screen as a new activity; a package change uses the detail
		// tab when hosted. Other types do nothing.
		if(applyInfo.getType() == 1){//注册
    		Intent intent = new Intent(this, PackageDetailActivity.class);
    		intent.putExtra("parameter", applyInfo);
    		startActivity(intent);
    		finish();
		} else if (applyInfo.getType() == 12){//更换基本资费
			MainTabActivity parent = (MainTabActivity) getParent();
			if(parent != null){
				parent.packageDetailIntent.putExtra("loginModel", loginModel);
				parent.packageDetailIntent.putExtra("parameter", applyInfo);
				parent.tabHost.setCurrentTabByTag("packageDetail_tab");
			} else {
				Intent intent = new Intent(PackagesSelectActivity.this, PackageDetailActivity.class);
        		intent.putExtra("loginModel", loginModel);
        		intent.putExtra("parameter", applyInfo);
        		startActivity(intent);
        		finish();
			}
		}
	}

	/**
	 * 当前选中套餐的ID
	 */
	static long getChosenPackageId(PackagesSelectActivity activity) {
		// The cast has to follow opensale, since the two list types have separate getId methods.
		return activity.applyInfo.getOpensale().intValue() == 1
				? ((ProductInfo) activity.packages.get(activity.chosenIndex)).getId()
				: ((ServiceProduct) activity.packages.get(activity.chosenIndex)).getId();
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				goBack();
				break;
			case R.id.btn_right:
				if(packages == null || packages.size() == 0){
					break;
				}
				// Nothing happens while packagesId is 0; an empty list is rejected just before.
				if (packagesId != 0) {
					applyInfo.setChoosePackages(chosenIndex);
					applyInfo.setPackagesId(packagesId);
					if(applyInfo.getOpensale().intValue() == 1){//中央
						applyInfo.setCentralPackagesList(packages);
					} else {//地方
						applyInfo.setPackagesList(packages);
					}
					if(applyInfo.getOpensale().intValue() == 1){
						int choose = chosenIndex;
						ProductInfo info = (ProductInfo) packages.get(choose);
		
						// Only central types 0 and 1 open the detail screen; any other type is
						// logged and the screen stays.
						if (info.getType() == 0) {
							openDetail();
						} else if (info.getType() == 1) {
							openDetail();
						} else {
							Log.e("PackageSelectActivity","中央套餐类型错误");
						}
					} else{
						// Local packages skip the detail and payment screens and go straight to
						// the SMS application.
						applyInfo.setPayway(0);
						if(applyInfo.getType() == 12){//更换基本资费
							serviceConfigFromLocal(loginModel,applyInfo,this);
						} else {
							Intent intent = new Intent(getApplicationContext(), SendApplySmsActivity.class);
							intent.putExtra("parameter", applyInfo);
							startActivity(intent);
							finish();
						}
					}
				}
				break;
			default:
				break;

		}
	}

	/**
	 * 写入短信配置并切换到发送申请短信标签页
	 */
	static void openSendApplySms(String sms2Switch, String sed,String month, 
			LoginModel loginModel, ApplyParameter applyInfo, Activity act){
		// The month argument is stored as payTime. act must be hosted in MainTabActivity, because
		// its parent is cast and used directly.
		applyInfo.setSms2Switch(sms2Switch);
		applyInfo.setSedConfirmMsg(sed);
		applyInfo.setPayTime(month);
		MainTabActivity parent = (MainTabActivity)act.getParent();
		parent.sendApplySmsIntent.putExtra("loginModel", loginModel);
		parent.sendApplySmsIntent.putExtra("parameter", applyInfo);
		parent.tabHost.setCurrentTabByTag("sendApplySms_tab");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.packages_select);
		//统计用户使用时长及详情-S
		StatService.setSessionTimeOut(600);
		//统计用户使用时长及详情-E
		selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		Button btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setText("确定");
		btn_right.setOnClickListener(this);

		packageListView = (ListView) findViewById(R.id.listview_packageslist);

		packageListView.setDividerHeight(0);

		packageListView.setOnItemClickListener(new PackageItemClickListener(this));
		
		adapter = new PackageListAdapter(this, this);
		packageListView.setAdapter(adapter);
		
		applyInfo = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		// Only registration loads here; other flows load in onResume.
		if(applyInfo.getType() == 1){//主副卡注册
			loadPackages();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Runs when nothing is loaded yet or for a package change, so a registration list filtered
		// in onCreate is not filtered again.
		if(applyInfo == null || applyInfo !=null && applyInfo.getType()==12){
			applyInfo = (ApplyParameter) getIntent().getSerializableExtra("parameter");
			//展示页面
			loadPackages();
		}
		
	}

	/**
	 * 优先从本地登陆数据取短信配置，缺失时从网络获取
	 * @param loginModel 登陆数据模型
	 * @param applyInfo 传递本地参数
	 * @param act activity 
	 */
	public void serviceConfigFromLocal(LoginModel loginModel,ApplyParameter applyInfo, Activity act){
		// The local settings are used only when all five fields are present; any empty one, or a
		// null loginModel, triggers a network fetch.
		if (loginModel == null || StringUtil.isEmptyOrNull(loginModel.getSmsRegist()) 
				|| StringUtil.isEmptyOrNull(loginModel.getRegSmsAccessCode())
				|| StringUtil.isEmptyOrNull(loginModel.getSms2Switch())
				|| StringUtil.isEmptyOrNull(loginModel.getSedConfirmMsg())
				|| StringUtil.isEmptyOrNull(loginModel.getPayTime())) {
			if(!NetUtil.checkNetOn(act)){//无网络链接
				Toast.makeText(act.getApplicationContext(), "网络连接失败，请设置网络！" ,Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown on act, the activity the user sees, which may not be this
				// object.
				ProgressDialog pd = ProgressDialog.show(act, null, "正在获取数据，请稍后...",true);
				pd.setCancelable(true);
				ConfigCallback callback = new ConfigCallback(this, pd, loginModel, applyInfo, act);
				// 由其他页面以新建实例调用时，登录信息和上下文取自参数
				this.loginModel = loginModel;
				new Thread(new ConfigRequestRunnable(this, callback, act)).start();
			}
		} else {
			openSendApplySms(loginModel.getSms2Switch(),loginModel.getSedConfirmMsg(),loginModel.getPayTime(), loginModel, applyInfo, act);
		}

	}
}
