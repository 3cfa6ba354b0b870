/*
 * Shows and edits the current user's restricted-number list, labelled black list when the
 * restriction type is "B" and white list otherwise, through the remote client API. onResume takes
 * the login model from the intent, sets the labels, and reads phone contacts into name/number
 * maps. When the network is up it also attaches the list adapter and starts a background load
 * behind a progress dialog. Numbers are added by hand or from a multi-choice contacts dialog, then
 * sent on a background thread whose handler reports the result; deletion goes through a dialog
 * that calls the delete API and reloads the list. The static helpers read the static loginModel,
 * so onResume must have set it before any of them run.
 */
package com.fendario.ssmn.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.setting.model.RestrictInfo;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.calllog.CallFunc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestrictionActivity extends Activity implements View.OnClickListener {

	/**
	 * The column order matters: onResume reads the contact cursor by index, taking column 1 as the
	 * number and column 2 as the name.
	 */
	private static final String[] contactProjection = new String[] {
		Phone._ID,
		Phone.NUMBER,
		Phone.DISPLAY_NAME}; //通讯录游标字段

	// loginModel中存储着登录时返回的用户信息
	static LoginModel loginModel;
	
	// 指向黑名单号码对象集合的指针。
	List<RestrictInfo> restrictionNumbers = null;
	// 获取黑名单列表界面的list view对象。
	private ListView listView = null;

	// 把黑名单数据绑定到list view的适配器
	RestrictionAdapter adapter = null;
	
	/**
	 * Name/number maps built in onResume. Their index order is the order of the names in
	 * showContactAddDialog, so checked[i] in addSelectedContacts refers to entry i here.
	 */
	List<Map<String, String>> contacts = null;
	//存储用户在contacts列表中选择添加到黑名单列表中的联系人。
	List<RestrictInfo> selectedNumbers = null;

	/**
	 * 在后台新开线程把复选框中选中的联系人添加到黑名单中。
	 * @param handler，主线程中创建的handler对象
	 * @param ids，选中的联系人号码
	 */
	final void runInBackground(final Handler handler, final List ids)
	{
		// The add request runs off the UI thread; the handler built on the main thread carries the
		// outcome back for display.
		Thread thread = new Thread(new AddNumbersRunnable(this,ids,handler));
		thread.start();
	}

	/**
	 * 弹出删除对话框，可以删除选中的号码或全部号码。
	 */
	static void showDeleteDialog(RestrictionActivity activity, int position)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View layout = LayoutInflater.from(activity).inflate(R.layout.restriction_delete, null);

		AlertDialog dialog = builder.create();
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.show();

		Button btnDelete = (Button) layout.findViewById(R.id.btn_delete);
		Button btnDeleteAll = (Button) layout.findViewById(R.id.btn_deleteAll);
		btnDelete.setOnClickListener(new DeleteOneListener(activity, position, dialog));
		btnDeleteAll.setOnClickListener(new DeleteAllListener(activity, dialog));
	}

	/**
	 * 把在通讯录中选中的号码添加到名单中，最多20个。
	 */
	static void addSelectedContacts(RestrictionActivity activity, boolean[] checked, List contactList)
	{
		// Replaced on every call, so earlier selections never carry over. Example: checked {true,
		// false, true} adds the numbers of contact entries 0 and 2.
		activity.selectedNumbers = new ArrayList<RestrictInfo>();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				RestrictInfo restrictInfo = new RestrictInfo();
				restrictInfo.setCallingAddress((String) ((Map) contactList.get(i)).get("num"));
				activity.selectedNumbers.add(restrictInfo);
			}
		}
		// Nothing is sent unless 1 to 20 numbers are chosen. Picking 21 shows the limit message,
		// and picking none shows the empty-selection message.
		if (activity.selectedNumbers.size() > 20) {
			CallFunc.showMSG(activity, "提示", "最多可以添加20个号码，请您重新添加！");
		} else if (activity.selectedNumbers.size() == 0) {
			CallFunc.showMSG(activity, "提示", "您没有选择号码，请您重新添加！");
		} else {
			activity.runInBackground(new AddResultHandler(activity), activity.selectedNumbers);
		}
	}

	/**
	 * 读取黑名单列表
	 */
	final void loadRestrictionList() {
		// Only types "B" and "W" trigger a load; any other type leaves the list and adapter
		// untouched. loginModel must already be set.
		String restrictionType = loginModel.getRestrictionType();
		if (restrictionType.equals("B") || restrictionType.equals("W")) {
			if(NetUtil.checkNetOn(this))
			{
				Object object = SsmnClientApi.listRestrictNumbers(getApplicationContext(), loginModel.getLoginName(), loginModel.getPassWord(), loginModel.getRestrictionType());

				// The API returns either a String error code or the list itself. On a String, the
				// diagnostic text is shown and the list becomes null.
				if(object.getClass().equals(String.class))
				{
					String errorCode = (String) object;
					String errorMsg = ApiUtil.getDiagnostic(errorCode);
					Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
					object = null;
					
				}
				restrictionNumbers = (List<RestrictInfo>) object;
			}
			else
			{
				restrictionNumbers = null;
				// "1111" is the code passed to ApiUtil.getDiagnostic throughout this screen
				// whenever the network check fails.
				Toast.makeText(getApplicationContext(), ApiUtil.getDiagnostic("1111"),Toast.LENGTH_LONG).show();
			}
			// Needs the adapter created in onResume, which only happens when the network was up at
			// resume time.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 删除名单中的号码，并刷新列表。
	 */
	static void deleteRestrictNumbers(RestrictionActivity activity, List numbers)
	{
		if (NetUtil.checkNetOn(activity)) {
			String result = SsmnClientApi.deleteRestrictNumber(activity.getApplicationContext(),
					loginModel.getLoginName(), loginModel.getPassWord(), loginModel.getRestrictionType(), numbers);
			// The list is reloaded before the result is reported, so the screen reflects the
			// server state whether the delete succeeded or not.
			activity.loadRestrictionList();
			// A null result or "0000" counts as success. "0001" means the feature is off and
			// closes the screen, and any other code shows its diagnostic.
			if (result != null && !result.equals("0000")) {
				if ("0001".equals(result)) {
					activity.showFeatureDisabled();
				} else {
					Toast.makeText(activity.getApplicationContext(), ApiUtil.getDiagnostic(result), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "成功删除", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), ApiUtil.getDiagnostic("1111"), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 呼入限制功能已关闭时给出提示并关闭当前界面。
	 */
	final void showFeatureDisabled()
	{
		Toast.makeText(getApplicationContext(), "呼入限制功能已关闭！",Toast.LENGTH_LONG).show();
		finish();		
	}

	/**
	 * 弹出手动添加号码的对话框。
	 */
	static void showSelfAddDialog(RestrictionActivity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View layout = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.self_add, null);

		AlertDialog dialog = builder.create();
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.show();

		EditText editAddNum = (EditText) layout.findViewById(R.id.edit_addnum);
		Button btnSave = (Button) layout.findViewById(R.id.save);
		Button btnCancel = (Button) layout.findViewById(R.id.cancel);
		btnSave.setOnClickListener(new SaveNumberListener(activity, editAddNum, dialog));
		btnCancel.setOnClickListener(new CancelAddListener(activity, dialog));
	}

	/**
	 * 弹出通讯录多选对话框，从通讯录中导入号码。
	 */
	static void showContactAddDialog(RestrictionActivity activity)
	{
		// Both arrays are sized to the contacts list, so it must have been filled by onResume. The
		// same checked array is handed to the multi-choice and save listeners, so the save
		// listener sees every toggle.
		String[] names = new String[activity.contacts.size()];
		boolean[] checked = new boolean[activity.contacts.size()];
		for (int i = 0; i < activity.contacts.size(); i++) {
			names[i] = activity.contacts.get(i).get("name");
			checked[i] = false;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View layout = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.contact_add, null);
		builder.setInverseBackgroundForced(true);
		builder.setCustomTitle(layout);
		builder.setMultiChoiceItems(names, checked, new MultiChoiceListener(activity, checked));
		builder.setPositiveButton("保存", new SaveChoiceListener(activity, checked));
		builder.setNegativeButton("取消", new CancelChoiceListener(activity));
		builder.show();
	}

	// 黑/白名单界面中ImageButton的响应事件
	@Override
	public void onClick(View v) {
		// Only the add button is handled; clicks from any other view are ignored.
		switch (v.getId()) {
		// 响应"添加"按钮事件，弹出AlertDialog，有两个选项，手动添加和从通讯录中导入。
		case R.id.imgbtn_add:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View layout = inflater.inflate(R.layout.addtype, null);

			// The dialog is created before the buttons are wired so that each listener can be
			// given it.
			AlertDialog dialog = builder.create();
			dialog.setView(layout, 0, 0, 0, 0);
			dialog.show();

			Button btnSelfAdd = (Button) layout.findViewById(R.id.btn_selfadd);
			Button btnConnectAdd = (Button) layout.findViewById(R.id.btn_connectadd);

			//响应"手动添加"按钮事件。
			btnSelfAdd.setOnClickListener(new SelfAddListener(this,dialog));
			//响应"从通讯录中导入"按钮事件。
			btnConnectAdd.setOnClickListener(new ConnectAddListener(this,dialog));
		}
		break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//  加载界面布局
		setContentView(R.layout.black);

		//设置百度统计的会话超时时间为600秒
		StatService.setSessionTimeOut(600);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared database is closed when this screen is destroyed.
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听手机【返回】按键
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		StatService.onResume(this);

		// 得到上一个页面传来的loginModel
		Intent intent = getIntent();
		// Read again on every resume and stored statically for the helpers. The intent must carry
		// this extra, because the next lines call methods on it.
		loginModel = (LoginModel) intent.getSerializableExtra("loginModel");
		TextView titleTextView = (TextView) findViewById(R.id.textViewTitle);
		TextView restrictViewTextView = (TextView) findViewById(R.id.tv_restrictionList);

		// Any type other than "B" is labelled as a white list.
		if (loginModel.getRestrictionType().equals("B")) {
			titleTextView.setText("黑名单");
			restrictViewTextView.setText("黑名单列表");
		} else {
			titleTextView.setText("白名单");
			restrictViewTextView.setText("白名单列表");
		}

		// 监听"添加"按钮对应的事件。
		ImageButton btnAddImageButton = (ImageButton) findViewById(R.id.imgbtn_add);
		btnAddImageButton.setOnClickListener(this);
		
		// Contacts come sorted by sort key. Each number is normalised with CallFunc.initMobile
		// before the duplicate check, so entries with the same name and the same normalised number
		// appear only once.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, contactProjection, null, null, "sort_key asc");
		contacts = new ArrayList<Map<String, String>>();
		while (cursor.moveToNext()) {
			Map<String, String> temp = new HashMap<String, String>();
			String name = cursor.getString(2);
			temp.put("name", name);
			String num = cursor.getString(1);
			num = CallFunc.initMobile(num);
			temp.put("num", num);
			if(!contacts.contains(temp))
				contacts.add(temp);

		}
		// The cursor is closed once every row has been copied into contacts.
		cursor.close();
		// 有网络时加载黑/白名单列表
		if(NetUtil.checkNetOn(this))
		{
			// 得到listview的控制权
			listView = (ListView) findViewById(R.id.lv_restrictionList);
			// 取消ListView自带的分割线
			listView.setDividerHeight(0);
			// listview设置adapter，把黑名单列表中的数据加载到list view中
            adapter = new RestrictionAdapter(this,this);
			// The adapter is only created on this branch. Without a network it stays null, and
			// loadRestrictionList would then fail when it notifies the adapter.
			listView.setAdapter(adapter);
			
			ProgressDialog progressDialog = ProgressDialog.show(RestrictionActivity.this,
					"", "正在获取数据...", true);
			// 可以手动取消该对话框
			progressDialog.setCancelable(true);
			
			// The handler is given the progress dialog and the load runs on a new thread, which
			// keeps the UI thread free while data is fetched.
			LoadProgressHandler loadProgressHandler = new LoadProgressHandler(this,progressDialog);
			Thread thread = new Thread(new LoadContactsTask(this,loadProgressHandler));
			thread.start();

			listView.setOnItemClickListener(new ContactItemClickListener(this));
		}
		else
			Toast.makeText(getApplicationContext(), ApiUtil.getDiagnostic("1111"),Toast.LENGTH_LONG).show();
	}

	// 黑白名单界面返回上一层方法
	public void toBack(View v) {
		// Closes the screen the same way the back key does.
		finish();
	}
}
