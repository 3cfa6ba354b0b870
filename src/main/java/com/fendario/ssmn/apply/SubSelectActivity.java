/*
 * Screen where the user picks a sub number from the list carried in the "parameter" extra. Group
 * header rows priced -1 are inserted into the list before it is shown. The right button acts by
 * type: types 1 and 5 reserve the number through the central or the local server, depending on
 * opensale, and then route to a package page. Type 3 changes the current sub number; a tip dialog
 * appears first when the free change count is used up. Each network call runs in a Runnable on a
 * new thread and reports to a Handler that owns the progress dialog. The result-code helpers here
 * then update the list or navigate.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.SelectLogin;
import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.ExternalResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.PayBody;
import com.fendario.ssmn.a.PayResponse;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.message.AckEnvelope;
import com.fendario.ssmn.message.EntryListResponse;
import com.fendario.ssmn.message.ServiceProduct;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.numcard.NumCardActivity;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubSelectActivity extends Activity implements View.OnClickListener {

	private ListView sublistView;
	private TextView descriptionView;
	/**
	 * Package-private so the runnables and handlers in this package can read the shared request
	 * state.
	 */
	ApplyParameter param;
	/**
	 * Number the user has chosen; it is loaded from param in bindModel, and confirming requires it
	 * to be non-null.
	 */
	String chooseNum;
	private TextView titleView = null;
	private Button rightButton = null;
	private LoginModel loginInfo;
	private ChangeConfig ssmnBody;
	/**
	 * Loaded from param, then changed in place by addGroupHeaders and by the used-number marking.
	 */
	List<SubNumItem> subList = null;
	SubSelectAdapter subAdapter;
	/**
	 * The choice in effect when bindModel ran. Confirming that same number again skips the server
	 * and goes straight to onChangeResult("0000").
	 */
	private String lastChooseNum;
	/**
	 * Read from the "pkgperiod" extra on each resume, 0 when absent; only the type 5 package route
	 * forwards it.
	 */
	private int pkgPeriod;
	/**
	 * -1 means the selected row has not been found yet. onClick resolves it by searching subList
	 * for chooseNum. The "3003" and "2010" paths use it to mark that row as used.
	 */
	int selectedIndex = -1;

	/**
	 * Static, so the counts outlive this instance; addGroupHeaders counts them afresh, and the exit
	 * paths (success, onDestroy, openChangeDetail) reset them to 0.
	 */
	private static int freeCount = 0;
	static int paidCount = 0;

	/**
	 * 处理选号请求结果
	 */
	static void handleSelectResult(SubSelectActivity activity,
			String resultCode, ProgressDialog progressDialog) {
		// "0000" runs the success work on a new thread; the dialog is left open for
		// SubSelectListHandler to dismiss.
		if ("0000".equals(resultCode)) {
			SubSelectListHandler resultHandler = new SubSelectListHandler(
					activity, progressDialog);
			Thread thread = new Thread(new SubSelectDataRunnable(activity,
					resultHandler));
			thread.start();
		} else if ("3003".equals(resultCode)) {
			progressDialog.dismiss();
			activity.subList.get(activity.selectedIndex).setUsed(true);
			activity.param.setSubList(activity.subList);
			activity.subAdapter.notifyDataSetChanged();
			Toast.makeText(activity, ApiUtil.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		} else {
			progressDialog.dismiss();
			Toast.makeText(activity, ApiUtil.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 跳转到套餐页面
	 */
	final void routeToPackages() {
		// With opensale not 1, the first entry of packagesList is taken and the flow goes to SMS
		// payment through smspayCk.
		if (1 == param.getOpensale()) {
			// Own-open flow: type 5 goes straight to package detail with pkgPeriod; every other
			// type goes to package selection.
			if (param.getOwnopen() == 1) {

				if (param.getType() == 5) {
					Intent intent = new Intent(SubSelectActivity.this,
							PackageDetailActivity.class);
					intent.putExtra("parameter", param);
					intent.putExtra("pkgperiod", pkgPeriod);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(SubSelectActivity.this,
							PackagesSelectActivity.class);
					intent.putExtra("parameter", param);
					startActivity(intent);
					finish();
				}

			} else {
				// Central flow: the first central package whose type is 0 is chosen and its list
				// index stored as choosePackages. If none has type 0, the loop ends without
				// navigating.
				if (null != param.getCentralPackagesList()
						&& param.getCentralPackagesList().size() > 0) {
					for (int i = 0; i < param.getCentralPackagesList().size(); i++) {
						ProductInfo bean = param.getCentralPackagesList()
								.get(i);
						if (bean.getType() == 0) {
							param.setPackagesId(bean.getId());
							param.setChoosePackages(i);
							if (param.getType() == 1) {
								Intent intent = new Intent(SubSelectActivity.this,
										PackageDetailActivity.class);
								// ownopen is cleared before param is serialized into the intent,
								// so the detail page sees 0.
								param.setOwnopen(0);
								intent.putExtra("parameter", param);
								startActivity(intent);
								finish();
							} else if (param.getType() == 12) {
								// Type 12 switches the parent's tab instead of starting an
								// activity, so this screen is not finished. The parent must be a
								// MainTabActivity.
								MainTabActivity parent = (MainTabActivity) getParent();
								parent.packageDetailIntent.putExtra("loginModel", loginInfo);
								parent.packageDetailIntent.putExtra("parameter", param);
								parent.tabHost.setCurrentTabByTag("packageDetail_tab");
							}
							// The loop stops at the first type-0 product even for types that did
							// not navigate.
							break;
						}
					}

				} else {
					Toast.makeText(SubSelectActivity.this, "套餐信息错误",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			if (null != param.getPackagesList()
					&& param.getPackagesList().size() > 0) {
				param.setPackagesId(param.getPackagesList().get(0).getId());
				smspayCk(param);
			} else {
				Toast.makeText(SubSelectActivity.this, "套餐信息错误",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 获取订购套餐数据
	 */
	final Map<String, Object> requestPackages() {
		// The map always carries "resultCode"; "resultValue" is added only for "0000". Any
		// exception, including a failed parse or validation, gives "9999".
		Map<String, Object> resultMap = new HashMap<String, Object>();
		String resultCode = null;
		try {
			Map<String, Object> bodyMap = new HashMap<String, Object>();// 参数
			bodyMap.put("version", ApiUtil.getVersion(this));

			Map<String, Object> headerMap = ApiUtil.getHeaderMap(param.getMsisdn(),
					param.getConfirm());
			String bodyResponse = ApiUtil.sendRequest(this, headerMap, bodyMap,
					"ListPackages.do");
			EntryListResponse bodyRev = (EntryListResponse) ApiUtil.getResponse(
					bodyResponse, EntryListResponse.class);
			resultCode = SsmnClientApi.getResultCode(bodyRev.getHeader());
			if (!resultCode.equals("0000")) {
				resultMap.put("resultCode", resultCode);
			} else {
				ArrayList<ServiceProduct> services = bodyRev.getBody();
				// The body is validated before it is stored; if validation throws, the catch turns
				// the result into "9999".
				SsmnClientApi.bodyValidator(services);
				resultMap.put("resultCode", resultCode);
				resultMap.put("resultValue", services);
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMap.put("resultCode", "9999");
		}
		return resultMap;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_back:
			navigateBack();
			break;
		case R.id.btn_right:
			// A tap with no list loaded does nothing.
			if (subList == null || subList.size() == 0) {
				return;
			}
			if (chooseNum == null) {
				Toast.makeText(this, "请您选择一个副号码", Toast.LENGTH_SHORT).show();
				return;
			}

			// Search by number text. Header rows carry group titles rather than numbers, so only
			// real entries can match.
			if (selectedIndex == -1) {
				for (int i = 0; i < subList.size(); i++) {
					SubNumItem item = subList.get(i);
					if (item.getSubNum().equals(chooseNum)) {
						selectedIndex = i;
						break;
					}
				}
			}
			// 判断所选的副号码是否已被使用
			if (subList.get(selectedIndex).isUsed()) {
				Toast.makeText(this, "此号码已被占用，请选择其他号码!", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The list and the choice are written back to param before any request, so later
			// screens and handlers see them.
			param.setSubList(subList);
			param.setChooseNum(chooseNum);
			if (1 == param.getType() || 5 == param.getType()) {
				if (lastChooseNum != null && lastChooseNum.equals(chooseNum)) {
					onChangeResult("0000");
					return;
				}
				if (!NetUtil.checkNetOn(this)) {
					Toast.makeText(SubSelectActivity.this, "网络连接失败，请设置网络！",
							Toast.LENGTH_LONG).show();
				} else {
					ProgressDialog progressDialog = ProgressDialog.show(this,
							"", "正在操作...", true);
					progressDialog.setCancelable(true);
					// opensale 1 asks the central server to choose the number; otherwise the local
					// server locks it.
					if (1 == param.getOpensale()) {
						SubSelectMessageHandler resultHandler = new SubSelectMessageHandler(
								this, progressDialog);
						Thread thread = new Thread(new SubSelectChooseNumRunnable(this,
								resultHandler));
						thread.start();
					} else {
						SubSelectAccessHandler resultHandler = new SubSelectAccessHandler(
								this, progressDialog);
						Thread thread = new Thread(new SubSelectLockNumRunnable(this,
								resultHandler));
						thread.start();
					}
				}
			} else if (3 == param.getType()) {
				if (!NetUtil.checkNetOn(this)) {
					Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG)
							.show();
				} else {
					// Example: freechgnum 1 and changenum 1 satisfy 1 <= 1, so the tips dialog
					// appears and no request is sent here.
					if (ssmnBody != null
							&& ssmnBody.getFreechgnum() <= ssmnBody
									.getChangenum()) {
						String tip = ssmnBody.getTips();

						new AlertDialog.Builder(this)
								.setTitle("提示")
								.setMessage(tip)
								.setPositiveButton("确认",
										new SubSelectRetryListener(this))
								.setNegativeButton("取消",
										new DismissListener(this)).show();
						return;
					}
					// A special parameter with a change config present opens the change detail
					// page instead of changing directly.
					if (ssmnBody != null && param.isSpecal()) {
						openChangeDetail();
					} else {
						ProgressDialog progressDialog = ProgressDialog.show(
								this, "", "正在换号...", true);
						progressDialog.setCancelable(true);
						// The same opensale split as above: central change request, or local
						// enable-number request.
						if (1 == param.getOpensale()) {
							SubSelectResultHandler resultHandler = new SubSelectResultHandler(
									this, progressDialog);
							Thread thread = new Thread(new SubSelectChangeNumRunnable(this,
									resultHandler));
							thread.start();
						} else {
							SubSelectNameHandler resultHandler = new SubSelectNameHandler(
									this, progressDialog);
							Thread thread = new Thread(new SubSelectEnableNumRunnable(this,
									resultHandler));
							thread.start();
						}
					}
				}
			} else {
				Log.e("SubSelect", "类型错误");
			}
			break;
		}
	}

	/**
	 * The chosen number is sent as a one-element "lockNum" list. Unlike requestPackages, the
	 * header map is built with the body. An exception is reported, logged and returned as "9999".
	 */
	final String requestLockNum() {
		String resultCode = null;
		try {
			Map<String, Object> bodyMap = new HashMap<String, Object>();// 参数
			List<String> lockNums = new ArrayList<String>();
			lockNums.add(chooseNum);
			bodyMap.put("lockNum", lockNums);
			bodyMap.put("version", ApiUtil.getVersion(this));
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(param.getMsisdn(),
					param.getConfirm(), bodyMap);
			String bodyResponse = ApiUtil.sendRequest(this, headerMap, bodyMap,
					"LockEnableNumber.do");
			AckEnvelope bodyRev = (AckEnvelope) ApiUtil.getResponse(
					bodyResponse, AckEnvelope.class);
			resultCode = SsmnClientApi.getResultCode(bodyRev.getHeader());
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR,
					e);
			Log.e("SubSelectActivity", "地方锁定副号码异常", e);
			resultCode = "9999";
		}
		return resultCode;
	}

	final Map<String, Object> requestChangeNum() {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			Map<String, Object> bodyMap = new HashMap<String, Object>();// 参数
			bodyMap.put("userid", loginInfo.getUserid() + "");
			bodyMap.put("oldssmn", loginInfo.getSubnumber());
			bodyMap.put("ssmn", chooseNum);
			// payway is always 3 here, and userid is sent as a string.
			bodyMap.put("payway", 3);
			Map<String, Object> headerMap = ServerApi.getHeaderMap(this,
					"changessmn");
			String bodyResponse = ServerApi.sendRequest(this, headerMap,
					bodyMap, "changessmn");
			PayResponse body = (PayResponse) ServerApi.getResponse(bodyResponse,
					PayResponse.class);
			ResponseHeader header = body.getHeader();
			ServerApi.headerValidatorNull(this, header);
			String rcode = header.getRcode();
			// A missing rcode counts as success just like "0000". The validated pay body then goes
			// under "resultValue".
			if (null == rcode || rcode.equals("0000")) {
				PayBody payBody = body.getBody();
				SsmnClientApi.bodyValidator(payBody);
				resultMap.put("resultValue", payBody);
				resultMap.put("resultCode", "0000");
			} else {
				resultMap.put("resultCode", rcode);
			}
		} catch (Exception e) {
			resultMap.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR,
					e);
			Log.e("SubSelectActivity", "更换副号码异常", e);
		}
		return resultMap;
	}

	/**
	 * 请求中心选择副号码结果接口
	 */
	final String requestChooseNum() {
		// Returns the rcode from the response header as it is; any exception is reported and
		// mapped to "9999".
		String result = null;
		try {
			Map<String, Object> bodyMap = new HashMap<String, Object>();// 参数
			bodyMap.put("msisdn", param.getMsisdn());
			bodyMap.put("ssmnnum", chooseNum);
			Map<String, Object> headerMap = ServerApi.getHeaderMap(this,
					"choosessmnnum");
			String bodyResponse = ServerApi.sendRequest(this, headerMap,
					bodyMap, "choosessmnnum");
			final ExternalResponse response = (ExternalResponse) ServerApi.getResponse(
					bodyResponse, ExternalResponse.class);
			ResponseHeader rheader = response.getHeader();
			ServerApi.headerValidatorNull(this, rheader);
			result = rheader.getRcode();
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR,
					e);
			Log.e("SubSelectActivity", "中央选择副号码异常", e);
			result = "9999";
		}
		return result;
	}

	final void onChangeResult(String resultCode) {
		if ("0000".equals(resultCode)) {
			// After a type 3 change succeeds, the login model takes the new number, the static
			// counts are cleared and the model is saved before finishing. A save failure is only
			// printed. Other types go on to the package routing.
			if (3 == param.getType()) {
				Toast.makeText(this, "换号成功,新的副号码为" + chooseNum,
						Toast.LENGTH_LONG).show();
				loginInfo.setSubnumber(chooseNum);
				freeCount = 0;
				paidCount = 0;
				try {
					SharedPreferencesUtil.SaveData(this, "loginModel",
							loginInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.finish();
			} else {
				routeToPackages();
			}
		} else if ("3003".equals(resultCode)
				|| "2010".equals(resultCode)) {
			// For these two codes the selected row is flagged as used and the list is refreshed,
			// as in handleSelectResult.
			subList.get(selectedIndex).setUsed(true);
			param.setSubList(subList);
			subAdapter.notifyDataSetChanged();

			showDiagnostic(resultCode);
		}

		// Every code except 2035 also reaches the toast below, including "0000" and the two codes
		// already shown above.
		if ("2035".equals(resultCode)) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage(
							"还有未支付的换号订单无法再次换号，请到缴费记录中继续支付或取消订单。")
					.setPositiveButton("确定",
							new EmptyClickListener(SubSelectActivity.this))
					.show();
		} else {
			showDiagnostic(resultCode);
		}
	}

	/**
	 * 根据返回结果提示给用户
	 */
	private void showDiagnostic(String resultCode) {
		// opensale 1 takes its message from the ServerApi table; otherwise from the ApiUtil table.
		Toast.makeText(this,
				1 == param.getOpensale() ? ServerApi.getDiagnostic(resultCode)
						: ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 在副号码列表中插入靓号、普通号的分组标题
	 */
	private void addGroupHeaders() {

		// An item priced -1 is a group header. The counts are taken again on every call; if the
		// first item is already a header, the headers were added before and are not added again.
		freeCount = 0;
		paidCount = 0;
		for (SubNumItem item : subList) {
			int price = item.getPrice();
			if (price == 0) {
				freeCount++;
			} else if (price == -1) {

				continue;
			} else {
				paidCount++;
			}
		}
		// The second header goes at paidCount + 1, which places it between paid and free rows only
		// when paid items lead the list. Example: [paid, paid, free] gives paidCount 2. Inserting
		// at 0 gives [H, paid, paid, free], then inserting at 3 gives [H, paid, paid, H, free].
		if (subList.get(0).getPrice() != -1) {
			if (paidCount != 0) {
				SubNumItem pinHao = new SubNumItem();
				SubNumItem ptHao = new SubNumItem();
				pinHao.setSubNum("靓号");
				pinHao.setPrice(-1);
				ptHao.setSubNum("普通号");
				ptHao.setPrice(-1);
				// 如果有靓号，就将靓号的标题放于最前面
				subList.add(0, pinHao);
				subList.add(paidCount + 1, ptHao);
			} else {
				// With no paid items, a single ordinary-number header goes at the top.
				SubNumItem ptHao = new SubNumItem();
				ptHao.setSubNum("普通号");
				ptHao.setPrice(-1);
				subList.add(0, ptHao);
			}
		}

	}

	private void navigateBack() {
		// Type 1 returns to code input when reg_sms is 1, otherwise to the login choice. Type 3
		// just closes. Type 5 returns to the card screen. Each screen reached by intent gets param
		// back.
		if (1 == param.getType()) {
			if (1 == param.getReg_sms()) {
				Intent intent = new Intent(SubSelectActivity.this,
						ConfirmInputActivity.class);
				intent.putExtra("parameter", param);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(SubSelectActivity.this,
						SelectLogin.class);
				intent.putExtra("parameter", param);
				startActivity(intent);
				finish();
			}

		} else if (3 == param.getType()) {
			this.finish();
		} else if (param.getType() == 5) {
			Intent intent = new Intent(SubSelectActivity.this,
					NumCardActivity.class);
			intent.putExtra("parameter", param);
			startActivity(intent);
			finish();
		} else {
			Log.e("SubSelect", "类型错误");
		}

	}

	/**
	 * 根据类型绑定不同的内容
	 */
	private void bindModel() {
		loginInfo = (LoginModel) getIntent()
				.getSerializableExtra("loginModel");
		if (null != param) {
			chooseNum = param.getChooseNum();
			subList = param.getSubList();
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		// rightButton and descriptionView are assigned in onCreate, so bindModel must only run
		// after those findViewById calls.
		if (1 == param.getType()) {
			titleView.setText("注册");
			rightButton.setText("下一步");
		} else if (3 == param.getType()) {
			titleView.setText("更换副号码");
			rightButton.setText("确定");
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText("每月可以免费换号一次");
		} else if (5 == param.getType()) {
			titleView.setText("选号");
			rightButton.setText("下一步");
		} else {
			titleView.setText("");
		}
		// With a non-empty list, headers are ensured and the current choice is remembered as
		// lastChooseNum. With no list, the no-number message is shown instead; string
		// concatenation turns a null message into "null".
		if (subList != null && subList.size() > 0) {
			addGroupHeaders();
			lastChooseNum = chooseNum;
			subAdapter.notifyDataSetChanged();
		} else {
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(param.getNoEnableNumMsg() + "");
		}
	}

	final void openChangeDetail() {
		Intent intent = new Intent(SubSelectActivity.this,
				ChangeSubDetailActivity.class);
		// The counts are cleared before leaving. The selected index goes along so the detail page
		// can refer to the same row.
		freeCount = 0;
		paidCount = 0;
		intent.putExtra("parameter", param);
		intent.putExtra("loginModel", loginInfo);
		intent.putExtra("ssmnbody", ssmnBody);
		intent.putExtra("selectedSubIndex", selectedIndex);
		SubSelectActivity.this.startActivity(intent);
		SubSelectActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subselect);
		StatService.setSessionTimeOut(600);
		param = (ApplyParameter) getIntent().getSerializableExtra("parameter");
		if (null != param) {
			subList = param.getSubList();
			if (subList != null && subList.size() > 0) {
				// Headers are added here once; a later bindModel only recounts them (the -1 check in
				// addGroupHeaders).
				addGroupHeaders();
			}
		}

		findViewById(R.id.btn_back).setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		descriptionView = (TextView) findViewById(R.id.tv_descrition);
		sublistView = (ListView) findViewById(R.id.listview_sublist);
		// A transparent cache hint keeps the list background from flashing a solid colour while
		// scrolling.
		sublistView.setCacheColorHint(0);
		sublistView.setOnItemClickListener(new SubSelectItemClickListener(this));
		subAdapter = new SubSelectAdapter(this, this);
		sublistView.setAdapter(subAdapter);
		// Only types 1 and 5 bind here; type 3 binds in onResume, which also reads the change
		// config.
		if (param.getType() == 1 || param.getType() == 5) {
			bindModel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		freeCount = 0;
		paidCount = 0;
		// Counts are cleared here as well, so a later instance starts from zero; the DbHelper
		// database is closed.
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, is handled; it goes through navigateBack
		// and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			navigateBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// True when param is missing or the type is 3, so type 3 re-reads the parameter and config
		// and rebinds on every resume.
		if (null == param || (null != param && param.getType() == 3)) {
			param = (ApplyParameter) getIntent().getSerializableExtra(
					"parameter");
			ssmnBody = (ChangeConfig) getIntent()
					.getSerializableExtra("ssmnbody");
			bindModel();
		}
		pkgPeriod = getIntent().getIntExtra("pkgperiod", 0);
	}

	public void smspayCk(ApplyParameter param) {
		// The passed parameter is changed in place to the first package and payway 0 before the
		// SMS apply screen opens; this screen then finishes.
		param.setChoosePackages(0);
		param.setPayway(0);
		Intent intent = new Intent(getApplicationContext(),
				SendApplySmsActivity.class);
		intent.putExtra("parameter", param);
		startActivity(intent);
		finish();
	}

}
