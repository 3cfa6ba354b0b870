/*
 * Shows the user's share count, points, exchange count and rule text, and lets the user trade
 * points for a prize. onResume fills the fields from the intent's LoginModel, PointsBody and
 * dataTime. An exchange click starts ExchangeRunnable on a new thread; it calls
 * exchangeFromInterface and hands the map to ExchangeHandler, which updates the same fields on the
 * UI thread. lastUpdateTime is shared by both paths, so newer server results are not overwritten
 * by older intent data. Back navigation switches the parent tab host instead of finishing the
 * activity.
 */
package com.fendario.ssmn.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.PointsBody;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.a.PointsResponse2;
import com.fendario.ssmn.a.PointsInfo;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.HashMap;
import java.util.Map;

public class QueryShareActivity extends Activity implements View.OnClickListener {
	private LoginModel loginModel;
	long points;
	long exchangeCount;
	private long shareCount;
	TextView scoreText;
	TextView exchangeText;
	/**
	 * Time of the values currently shown. Starting at -1 means the first onResume accepts the
	 * intent's values whenever dataTime is 0 or more, including a missing dataTime, which defaults
	 * to 0.
	 */
	long lastUpdateTime = -1l;

	/**
	 * Blocking network call meant for a worker thread. The map always holds resultCode: the
	 * server's rcode when it is not 0000; 0000 with the validated PointsInfo under resultValue; or
	 * 9999 after any exception, which is also reported through ErrorReporter.
	 */
	public Map<String, Object> exchangeFromInterface() {
		Map<String, Object> m = new HashMap<String, Object>();
		String resultCode = null;
		try {
			Map<String, Object> paraMap = new HashMap<String, Object>();
	
			paraMap.put("userid", loginModel.getUserid());
	
			PointsResponse2 response = (PointsResponse2) ServerApi
					.getResponse(ServerApi.sendRequest(this, ServerApi
							.getHeaderMap(this, "exchange"), paraMap, "exchange"),
							PointsResponse2.class);
			ResponseHeader header = response.getHeader();
			// The header is validated before its rcode is read, and any exception thrown from here
			// on falls through to the 9999 branch.
			ServerApi.headerValidatorNull(this, header);
			resultCode = header.getRcode();
			if (!"0000".equals(resultCode)) {
				m.put("resultCode", resultCode);
			} else {// 处理正确时，
				PointsInfo body = response.getBody();
				SsmnClientApi.bodyValidator(body);
			
				m.put("resultValue", body);
				m.put("resultCode", "0000");
			}
		} catch (Exception e) {
			m.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR,
					e);
			e.printStackTrace();
		}
		return m;
	}
	
	public void exchangeThread(Handler handler) {
		Thread thread = new Thread(new ExchangeRunnable(this, handler));
		thread.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			toBack();
			break;

		case R.id.btn_exchange:
			if (NetUtil.checkNetOn(this)) {
				// A balance of zero or less stops here with a toast, so no progress dialog or
				// request is started.
				if (this.points < 1) {
					Toast.makeText(this, "积分不够，不能兑奖哦！", Toast.LENGTH_SHORT)
							.show();
				} else {
					ProgressDialog progressDialog = ProgressDialog.show(this,
							null, "兑换中...", true);
					progressDialog.setCancelable(true);

					// The handler is built here on the UI thread, so ExchangeHandler's view
					// updates run on that thread even though the request runs elsewhere.
					Handler handler = new ExchangeHandler(this, progressDialog);

					exchangeThread(handler);
				}
			} else {
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.query_share);
		StatService.setSessionTimeOut(600);
		
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("查看奖励");
	}

	public void onDestroy() {
		super.onDestroy();
		DbHelper.closeDb();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key; only the first press is handled, not auto-repeats, and
		// returning true consumes it.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			toBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		this.loginModel = ((LoginModel) getIntent().getSerializableExtra(
				"loginModel"));
		PointsBody pointsBody = (PointsBody) getIntent().getSerializableExtra(
				"body");
		long dataTime = getIntent().getLongExtra("dataTime", 0);
		// Intent values replace the shown ones only when they are newer; e.g. after an exchange
		// sets lastUpdateTime to now, an intent with an older dataTime leaves points and
		// exchangeCount as they are.
		if (lastUpdateTime < dataTime) {
			points = pointsBody.getPoints();
			exchangeCount = pointsBody.getExchange();
			shareCount = pointsBody.getNumoftime();
			lastUpdateTime = dataTime;
		}

		TextView textView = (TextView) findViewById(R.id.tv_all);
		textView.setText("您分享的短信个数  " + this.shareCount + "个");
		this.scoreText = ((TextView) findViewById(R.id.tv_score));
		this.scoreText.setText("您的积分  " + this.points + "个");
		this.exchangeText = ((TextView) findViewById(R.id.tv_exchange));
		this.exchangeText.setText("兑换奖品次数  " + this.exchangeCount + "次");
		textView = (TextView) findViewById(R.id.tv_rule);
		textView.setText(pointsBody.getDescription() + "");
		Button btn = (Button) findViewById(R.id.btn_exchange);
		btn.setOnClickListener(this);
	}

	/**
	 * The cast requires this activity to be hosted inside MainTabActivity; it returns by selecting
	 * the client_tab tab.
	 */
	public void toBack() {
		((MainTabActivity) getParent()).tabHost.setCurrentTabByTag("client_tab");
	}
}
