/*
 * Runs a compose screen that sends one short message to one or more recipients. Each recipient is
 * a removable button, and the `contactButtons` map ties each button to its number; buttons are
 * laid out in rows that wrap to the width of `scrollView`. `sendMessage` checks the input and then
 * either posts every number in one network request (`sendByNetwork`, whose result comes back
 * through `SendBatchHandler`) or queues one `MsgModel` per recipient in `pendingMsgs` and sends
 * them from the device one at a time. Only the head of that queue is in flight: `onSmsSent` logs
 * it, removes it and sends the next one, and once the queue is empty it may report the recipients
 * it collected to the share-record service on a background thread. `initFromIntent` resets the
 * screen from the launch extras and runs on every resume, except the resume that follows
 * `onActivityResult`.
 */
package com.fendario.ssmn.shortmessage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.CancelResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.HeartbeatEnvelope;
import com.fendario.ssmn.shortmessage.db.SmsLogDb;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.ContactResultUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 写短信界面。可以手动填写号码、短信内容，也可以从电话簿中选择联系人，可选择多个号码发送短信。
 * */
public class SendSMS extends Activity 
{
	/**
	 * Holds this same Activity; `addContact` uses it as the context for the recipient buttons it
	 * creates.
	 */
	private Activity activity;
	/**短信内容编辑框*/
	EditText contentEdit;
	/**收信人文本编辑框*/
	EditText numberEdit;  
	/**发送按钮*/
	private Button sendButton;
	/**界面标题栏 标题内容*/
	private TextView titleView;
	/**收信人按钮所在的滚动容器*/
	private ScrollView scrollView; 
	/**列表的底层容器*/
	private LinearLayout contactContainer ;
	/**行布局容器*/
	private LinearLayout rowLayout = null;
	/**选择联系人*/
	private Button chooseTelButton;
	/**短信日志详情ListView*/
	ListView logListView;
	/**短信日志详情Adapter*/
	MsgAdapter logAdapter;
	/**List for log*/
	List<MsgModel> msgList;
	/**通过主号或者副号进入界面*/
	int showType;
	/**短信的入口来自哪里*/
	String comeFrom;
	/**短信推荐联系人list*/
	List<String> shareNumbers;
	/**短信日志list是否加载完成*/
	boolean loaded;
	/**当前用户登录模型*/
	LoginModel loginModel;

	/** 短信发送结果广播*/  
	public final String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	/** 收信人按钮区域累计高度*/
	int totalHeight = 0;
	/** 判断是否是通讯录选择返回*/
	private boolean fromActivityResult;
	/**记录收信人的按钮和号码对应的hashmap*/
	HashMap<Button, MsgRow> contactButtons = new HashMap<Button, MsgRow>();
	/**待逐条发送的短信队列*/
	ArrayList<MsgModel> pendingMsgs = new ArrayList<MsgModel>();
	/** 消息是否从通讯录返回*/
	private boolean fromContactPick = false;
	/** 传入的收信人号码 */
	private String mainNumber = null;
	/**短信内容 */
	private String content = null;

	/**收信人号码 列表*/
	ArrayList<String> numbers = new ArrayList<String>();
	

	/**
	 * A new lock is acquired in every `onResume` and released in `onPause`, so the screen stays
	 * bright only while this screen is in front.
	 */
	PowerManager.WakeLock wakeLock = null; 
	
	/** 副号码短信接入码*/
	static String smsAccessCode;
	
	/**
	 * 队列中第一条短信发送结束后调用：记入日志，并发送下一条；全部发送完后提交分享记录
	 */
	void onSmsSent(boolean success)
	{
		// Precondition: the message whose send just finished is still at index 0 of the queue; it
		// is removed only after it has been logged.
		MsgModel msgModel = pendingMsgs.get(0);
		msgList.add(msgModel);
		// The local log and the share list take a message only when its send succeeded and it went
		// from the main number (`showType` 1) or the screen was opened from `client_tab`.
		if ((showType == 1 || "client_tab".equals(comeFrom)) && success)
		{
			try
			{
				// `create` returns -1 when the row can't be stored; that case and any exception
				// are only logged, so the queue keeps going either way.
				if (new SmsLogDb(this).create(loginModel.getLoginName(), msgModel.number, msgModel.content) == -1L)
				{
					Log.e("SendSMS", "主号码短信保存失败");
				}
			}
			catch (Exception e)
			{
				Log.e("SendSMS", "主号码短信保存失败");
				e.printStackTrace();
			}
			if (shareNumbers != null)
			{
				shareNumbers.add(msgModel.number);
			}
		}
		logAdapter.notifyDataSetChanged();
		// Dropping the head moves the next message to index 0, so each send result triggers
		// exactly one further send until the queue is empty.
		pendingMsgs.remove(0);
		if (pendingMsgs.size() > 0)
		{
			MsgModel nextModel = pendingMsgs.get(0);
			try
			{
				// A failure to start this send is only printed, and no result callback may follow
				// it; later queued messages then wait until another result arrives.
				SmsSender.sendSMS(this, nextModel.number, nextModel.content);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if ("client_tab".equals(comeFrom) && shareNumbers != null && shareNumbers.size() > 0)
		{
			// Runs only after the last queued message has finished and some successful sends were
			// collected, and it reports them to the server once.
			if (!NetUtil.checkNetOn(this))
			{
				Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_LONG).show();
			}
			else
			{
				ProgressDialog progressDialog = ProgressDialog.show(this, null, "处理中...", true);
				progressDialog.setCancelable(true);
				shareRecordThread(new ShareResultHandler(this, progressDialog));
			}
		}
	}
	
	final void sendByNetwork(String msgContent)
	{
		if (NetUtil.checkNetOn(this))
		{			
			// `sendSmsRequest` reads this field as the destination list, so it is rebuilt here
			// from the current buttons only.
			numbers.clear();
			Button entryButton;
			for (Map.Entry<Button, MsgRow> entry : contactButtons.entrySet())
			{
				entryButton = entry.getKey();
				MsgRow phoneInfo = entry.getValue();
				String fullText = entryButton.getText().toString();
				// Button text is the name plus " X", and dropping the last character leaves a
				// trailing space; for example, "10086 X" becomes "10086 ".
				String name = fullText.substring(0, fullText.length() -1);
				String number = phoneInfo.address;
				if (number == null || "".equals(number)) 
				{
					Toast.makeText(this, "收信人号码不能为空!",Toast.LENGTH_SHORT).show();
					continue;
				} 
				// The content check sits inside the loop, so empty content shows this toast once
				// per recipient and adds nobody.
				if (msgContent == null || "".equals(msgContent)) 
				{
					Toast.makeText(this, "短信内容不能为空!",Toast.LENGTH_SHORT).show();
					continue;
				}
				msgContent = msgContent.replaceAll("\n", "");
				// 自己发送的
				final MsgModel msgModel = new MsgModel(true, msgContent, String.valueOf(System.currentTimeMillis()), name, number, showType == 2 ? false : true);
				msgModel.setStatus(2);
				numbers.add(number);
				msgList.add(msgModel);
			}
			
			// The dialog and the worker start even if the loop added no numbers.
			final ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在发送...", true);
			progressDialog.setCancelable(true);
			SendBatchHandler sendBatchHandler = new SendBatchHandler(this,progressDialog);
			
			// The worker gets the content with newlines stripped, but only when at least one
			// recipient passed the checks; otherwise it gets the text as it was passed in.
			new Thread(new LoadMessagesTask(this, msgContent, sendBatchHandler)).start();
		}
		else{
			Toast.makeText(this, "请检查您的网络设置", Toast.LENGTH_LONG).show();
		}
	}
	

	
	/**
	 * Sends the `numbers` list and the content to "SMSSend.do", with headers built from the login
	 * name and password, then parses the reply envelope and returns its result code; any exception
	 * along the way is reported and turned into "9999".
	 */
	final String sendSmsRequest(String content)
	{
		String rcode = null;
		String userName = loginModel.getLoginName(); 
		String password = loginModel.getPassWord();
		try
		{
			Map<String, Object> sendRequestMap = new HashMap<String, Object>();
			sendRequestMap.put("destNo", numbers);
			sendRequestMap.put("msgContent", content);
			Map<String, Object> headerMap = ApiUtil.getHeaderMap(userName, password, sendRequestMap);
			String result = ApiUtil.sendRequest(getApplicationContext(), headerMap, sendRequestMap, "SMSSend.do");
			HeartbeatEnvelope response = (HeartbeatEnvelope) ApiUtil.getResponse(result, HeartbeatEnvelope.class);
			
			rcode = SsmnClientApi.getResultCode(response.getHeader());
		}
		catch (Exception e)
		{
			ErrorReporter.regAndSendErrRec(getApplicationContext(), ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			rcode = "9999";
		}	
		return rcode;
	}
	
	private void initFromIntent() 
	{
		// `showType` is 1 for the main number, 2 for the secondary number (the default when the
		// extra is missing) and 3 for a plain message.
		showType = getIntent().getIntExtra("showtype", 2);
		mainNumber = getIntent().getStringExtra("strMainNumber");
		content = getIntent().getStringExtra("strContent");
		comeFrom = getIntent().getStringExtra("comefrom");
		loginModel = (LoginModel)getIntent().getSerializableExtra("loginModel");	
		
		if (content != null) 
		{
			contentEdit.setText(content);
		}else{
			contentEdit.setText("");
		}
		
		if (mainNumber != null) 
		{
			numberEdit.setText(mainNumber);
		} 
		else{
			numberEdit.setText("");
		}
		
		if (showType == 1) 
		{
			if (content != null) 
			{
				titleView.setText("以主号码转发短信");
			} else{
				titleView.setText("新建主号码短信");
			}
		} 
		else if (showType == 2) 
		{
			if (content != null) 
			{
				titleView.setText("以副号码转发短信");
			} else{
				titleView.setText("新建副号码短信");
			}
			if (loginModel != null) 
			{
				// Kept static; `sendMessage` puts this code in front of every number when it sends
				// from the device in secondary-number mode.
				smsAccessCode = loginModel.getSmsAccessCode();
			}else{
				Log.e("SenSMS", "LoginModel 为空");
			}
			
		} 
		else if (showType == 3)
		{
			titleView.setText("短信");
		}
		
		if ("client_tab".equals(comeFrom)) 
		{
			// From `client_tab` the content is fixed and can't be focused for editing.
			contentEdit.setFocusable(false);
		}else{
			contentEdit.setFocusableInTouchMode(true);
		}
		// The adapter and `msgList` are created anew on each call, so the visible send log starts
		// empty after each resume.
		logListView = (ListView) findViewById(R.id.listView_log);
		logAdapter = new MsgAdapter(this, this);
		logListView.setAdapter(logAdapter);
		msgList = new ArrayList<MsgModel>();
		loaded = true;
		
		// After a contact pick only the number box is cleared, so recipients already added stay;
		// otherwise every recipient button is removed.
		if (fromContactPick) // 从联系人中返回
		{
			numberEdit.setText("");
			fromContactPick = false;  // 跟新号码成功之后 将标志设置成false
		} else {
			if (contactContainer != null && contactContainer.getChildCount() > 0) {
				contactContainer.removeAllViews();
				if (contactButtons != null && contactButtons.size() > 0) {
					contactButtons.clear();
				}
			}
			if (msgList != null)
			{
				msgList.clear();
			}
			logAdapter.notifyDataSetChanged();
			// A fresh empty row has to be in the container before `addContact` runs, because that
			// method measures `rowLayout` and adds buttons to it.
			createRowLayout();
			contactContainer.addView(rowLayout);
			totalHeight = 0;
			adjustScrollHeight();
		}
	}
	
	/**
	 *  是通讯录中添加按钮 一行一行添加按钮时创建对应的行布局
	 */
	private void createRowLayout() 
	{
		// Only replaces `rowLayout`; the caller must add the new row to `contactContainer` itself.
		LinearLayout layout = new LinearLayout(contactContainer.getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		rowLayout = layout;
	}
	
	/**
	 * 
	 *  添加接收人按钮
	 */
	final void addContact(String number) 
	{
			Button button;
			// A selected entry with the same number rejects the duplicate; an unselected one is
			// dropped so the number can be added again.
			for (Map.Entry<Button, MsgRow> entry : contactButtons.entrySet())
			{
				button = entry.getKey();
				MsgRow row = entry.getValue();
				if (row.checked) 
				{
					if (row.address.equals(number)) 
					{
						Toast.makeText(this, "此号码已经存在!", Toast.LENGTH_LONG).show();
						return;
					}
				}
				else 
				{
					if (row.address.equals(number)) 
					{
						contactButtons.remove(button);
						// Breaking right after removing from the map ends the iteration, which
						// avoids a `ConcurrentModificationException`.
						break;
					}
				}
			}
			
				// Falls back to the raw number when no contact name is found.
				String nameString = CallFunc.getSmsPhoneName(this,number);
				if (nameString == null || "".equals(nameString)) 
				{
					nameString = number;
				}
				String tempString = nameString + " X";
				Button btn = new Button(activity);
				btn.setText(tempString);
				
				Paint paint = new Paint();
				// Estimates the button width as the text width plus 50 px of padding. If that and
				// the current row width reach the scroll width, a new row starts; for example, 600
				// + 80 + 50 = 730 >= 720 wraps, and the old row's height is added to
				// `totalHeight`.
				float charWidth = paint.measureText(tempString) + 50;// 自己加上按钮的左右2个边距值
				int scrollWidth = (scrollView).getWidth();
				if ((charWidth+rowLayout.getWidth()) >= scrollWidth ) 
				{ 
					totalHeight += rowLayout.getHeight();
					createRowLayout();//布局一行add完后，重新建一个布局来datach下一行，如果用一个行布局，那么后面的行一直datach不进去
					contactContainer.addView(rowLayout);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				btn.setBackgroundResource(R.drawable.msgnewcontact);
				rowLayout.addView(btn,params);
				// `checked` is true for every button added here, which is what makes the duplicate
				// check above reject the same number again.
				MsgRow phone = new MsgRow(this);
				phone.address = number;
				phone.checked = true;
				phone.container = rowLayout;
				contactButtons.put(btn, phone);
				adjustScrollHeight();
				btn.setOnClickListener(new RemoveItemClickListener(this, btn));
	}
	
	/**
	 * 
	 *  调整scrollView高度
	 */
	final void adjustScrollHeight()
	{
		// While the rows add up to less than 100 dp, the area wraps its content; from then on it
		// is fixed at 105 dp and scrolls.
		if (totalHeight < SmsSender.dip2px(getApplicationContext(), 100)) 
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, R.id.layouttmp);
			scrollView.setLayoutParams(params);
		} 
		else
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					SmsSender.dip2px(getApplicationContext(), 105));
			params.addRule(RelativeLayout.BELOW, R.id.layouttmp);
			scrollView.setLayoutParams(params);
		}
	}
	
	/**
	 * 把号码输入框中的号码添加为收信人按钮，并清空输入框
	 */
	void commitInputNumber()
	{
		// Turns whatever was typed into a recipient button. An empty box adds nothing, but the box
		// is cleared in either case.
		numberEdit.setClickable(true);
		numberEdit.setFocusable(false);
		numberEdit.setFocusableInTouchMode(true);
		String number = numberEdit.getText().toString();
		if (!"".equals(number))
		{
			addContact(number);
		}
		numberEdit.setText("");
	}
	
	void markNotLoaded()
	{
		// Clears the flag that `initFromIntent` sets once the send log list is ready.
		loaded = false;
	}
	
	/**
	 * 校验收信人和内容后发送短信：通道1或普通短信逐条由本机发送，通道2走网络接口
	 */
	void sendMessage()
	{
		// Network access is required here even for the path that sends from the device.
		if (!NetUtil.checkNetOn(this))
		{
			Toast.makeText(this, "网络连接失败，请设置网络！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			String msgContent = contentEdit.getText().toString();
			if (msgContent.equals(""))
			{
				Toast.makeText(this, "短信内容不能为空!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				String inputNumber = numberEdit.getText().toString();
				// When a number is still typed in the box it counts as a recipient, so the
				// empty-recipient and 30-recipient checks apply only when the box is empty.
				if ("".equals(inputNumber))
				{
					if (contactButtons == null || contactButtons.isEmpty())
					{
						Toast.makeText(this, "收件人不能为空!", Toast.LENGTH_SHORT).show();
						return;
					}
					if ("client_tab".equals(comeFrom) && contactButtons.size() > 30)
					{
						Toast.makeText(this,
								"每次发送短信数量太多会导致手机系统运行缓慢，建议每次最多发送30人。",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				Toast.makeText(this, "短信正在发送", Toast.LENGTH_SHORT).show();
				if (!"".equals(inputNumber))
				{
					addContact(numberEdit.getText().toString());
					numberEdit.setText("");
				}
				// Channel 1 or `showType` 3 sends from the device, and channel 2 posts to the
				// server. Any other channel with `showType` 1 or 2 sends nothing after the
				// "sending" toast.
				if (loginModel.getSms_channel() != 1 && showType != 3)
				{
					if (loginModel.getSms_channel() == 2)
					{
						sendByNetwork(msgContent);
					}
				}
				else
				{
					// If an earlier batch is still queued, the new messages are only appended
					// here, and the chain in `onSmsSent` sends them.
					boolean first = pendingMsgs.isEmpty();
					for (Map.Entry<Button, MsgRow> entry : contactButtons.entrySet())
					{
						Button entryButton = entry.getKey();
						MsgRow phoneInfo = entry.getValue();
						String fullText = entryButton.getText().toString();
						String name = fullText.substring(0, fullText.length() - 1);
						String number = phoneInfo.address;
						if (number == null || "".equals(number))
						{
							Toast.makeText(this, "收信人号码不能为空!", Toast.LENGTH_SHORT).show();
							continue;
						}
						if (msgContent == null || "".equals(msgContent))
						{
							Toast.makeText(this, "短信内容不能为空!", Toast.LENGTH_SHORT).show();
							continue;
						}
						msgContent = msgContent.replaceAll("\n", "");
						boolean fromMain;
						if (showType == 2)
						{
							// In secondary-number mode the access code goes in front of the
							// recipient number, and the queued model stores the prefixed number.
							number = smsAccessCode + number;
							fromMain = false;
						}
						else
						{
							fromMain = true;
						}
						MsgModel msgModel = new MsgModel(true, msgContent, String.valueOf(System.currentTimeMillis()), name,
								number, fromMain);
						pendingMsgs.add(msgModel);
						// 只直接发送第一条，其余在发送结果返回后依次发送
						if (first)
						{
							try
							{
								SmsSender.sendSMS(this, number, msgContent);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							first = false;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Registered in `onCreate` for `SENT_SMS_ACTION` and unregistered in `onDestroy`.
	 */
	private BroadcastReceiver sentReceiver = new SmsSentReceiver(this);

	// 返回前一界面，结束此界面
	public void goBack() 
	{
		// Resets the pick flag and drops the collected share numbers before the screen closes.
		fromContactPick = false;
		shareNumbers = null;
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Makes the next `onResume` skip `initFromIntent`, so the recipients just picked are not
		// wiped.
		fromActivityResult = true;
		switch (requestCode) {
		// 选择联系人
		case 4:
			// 选择联系人号码
			if (resultCode == 4) 
			{
				Bundle bundle = data.getExtras();
				String fPhone = bundle.getString("mobile");
				addContact(fPhone);
			}
			// 选择联系人列表
			if (resultCode == RESULT_OK) 
			{
				ContactResultUtil.getContactData(this, data, new ConnectListener(this));
				// Makes the next `initFromIntent` clear only the number box and keep the recipient
				// buttons.
				fromContactPick = true;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sendsms);
		StatService.setSessionTimeOut(600);
		activity = this;
		
		contentEdit = (EditText) findViewById(R.id.editTextMsg);
		contentEdit.setOnTouchListener(new MsgAreaTouchListener(this));
		
		numberEdit = (EditText) findViewById(R.id.editTextNumber);
		numberEdit.addTextChangedListener(new InputTextWatcher(this));
		
		titleView = (TextView) findViewById(R.id.textViewTitle);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		contactContainer = (LinearLayout) scrollView.findViewById(R.id.layout1);
		
		// 选择联系人
		chooseTelButton = (Button) findViewById(R.id.chooseTel);
		chooseTelButton.setOnClickListener(new PickContactClickListener(this));
		
		//发送
		sendButton = (Button) findViewById(R.id.sendMsg);
		sendButton.setOnClickListener(new SendClickListener(this));
		
		// Must run after the views are looked up, because it writes to them; `onResume` then runs
		// it again on first launch.
		initFromIntent();
		registerReceiver(sentReceiver, new IntentFilter(SENT_SMS_ACTION));
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		unregisterReceiver(sentReceiver);
		// Closes the shared database helper when the screen is destroyed.
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Back without repeats closes the screen through `goBack` and consumes the key; every
		// other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) 
		{
			goBack();
		}
		else 
		{
			result = super.onKeyDown(keyCode, event);		
		}
		return result;
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
		/** 释放亮屏锁*/
		try 
		{
			if (wakeLock != null)
			{
				// Exceptions such as releasing a lock that isn't held are caught and only printed.
				wakeLock.release();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
		// Right after a contact pick the screen keeps its state; any other resume resets it from
		// the intent.
		if (fromActivityResult) 
		{
			fromActivityResult = false;
		} else{
			initFromIntent();
		}

		/** 一直亮屏*/
		try 
		{
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A `SCREEN_BRIGHT_WAKE_LOCK` keeps the screen on while this screen is visible; a new
			// lock object replaces the field on each resume.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK , "goodev");
			wakeLock.acquire();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void shareRecordThread(Handler shareRecordHandler) 
	{
		// Runs the share-record call on a background thread; the results go back through the given
		// handler.
		new Thread(new ShareRecordTask(this, shareRecordHandler)).start();
	}
	
	/** 调用分享记录接口  */
	public String shareRecordToInterface() 
	{
		// Posts the user id and the collected share numbers to "sharerecord", checks the reply
		// header and returns its result code; any exception is reported and returned as "9999".
		String rcode = "";
		try 
		{
			Map<String, Object> sendRequest = new HashMap<String, Object>();
			sendRequest.put("userid", loginModel.getUserid());
			sendRequest.put("sharewith", shareNumbers);
			Map<String, Object> param = ServerApi.getHeaderMap(this, "sharerecord");
			String response = ServerApi.sendRequest(this, param, sendRequest, "sharerecord");
			CancelResponse resp = (CancelResponse) ServerApi.getResponse(response, CancelResponse.class);
			ResponseHeader header = resp.getHeader();
			ServerApi.headerValidatorNull(this, header);
			rcode = header.getRcode();
		} catch (Exception e) 
		{
			e.printStackTrace();
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			rcode = "9999";
		}
		return rcode;
	}
	
	/**
	 * Takes a `View` so it can serve as a click handler declared in the layout.
	 */
	public void toBack(View v)
	{
		goBack();
	}
}
