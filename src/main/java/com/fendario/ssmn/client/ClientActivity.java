/*
 * A dial-pad screen that runs inside a parent tab activity. Keypad buttons build a number in a
 * field that takes no direct typing, and the list below shows either the call log (showCallLog) or
 * contact matches (searchContacts). The call button dials through CallFunc, but when the field is
 * empty it first loads the number stored under "recentNum" and waits for a second tap. Taps on the
 * title or the pull image open a confirmation dialog whose listeners lead to powerOff or powerOn;
 * these and the share query do their network work on new threads and report back through handlers.
 * onResume rechecks login and reloads the call log, and the "dial" receiver is registered only
 * between onStart and onStop.
 */
package com.fendario.ssmn.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.InputMsisdnActivity;
import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.PointsBody;
import com.fendario.ssmn.a.PointsResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.calllog.CallLogEntry;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.ContactResultUtil;
import com.fendario.ssmn.util.DbHelper;
import com.fendario.ssmn.util.DialogUtil;
import com.fendario.ssmn.util.NetUtil;
import com.fendario.ssmn.util.ServerApi;
import com.fendario.ssmn.util.UpdateManager;
import com.caltario.file.SharedPreferencesUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ClientActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener {
	/**
	 * Set by a long press on 0 after it inserts "+". onLongClick returns false, so the same press
	 * also delivers a click; that click sees the flag and clears it instead of appending "0".
	 */
	private boolean plusPending;
	RadioButton tabRadioButton;
	/**
	 * Refreshed on every onResume. While false, taps on the call button, title, pull image or
	 * right button open InputMsisdnActivity and finish this screen instead of doing their normal
	 * work.
	 */
	private boolean logined; 
	TableLayout tableLayout;
	Button rightButton;
	TextView titleView;
	ImageView pullImage;
	Button deleteButton;

	ListView recordList = null;
	private CallLogAdapter callLogAdapter;
	ContactListAdapter contactAdapter;
	/**
	 * Read by showCallLog, which attaches item listeners only when this list is non-null and
	 * non-empty.
	 */
	List<CallLogEntry> callRecords;
	
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button0;
	private Button subNumberButton;
	private Button newContactButton;
	EditText numberEdit;
	/**
	 * While true, appendToInput ignores keypad digits, a delete tap wipes the whole field, and the
	 * call button dials recentNumber instead of the field text.
	 */
	boolean numberFromRecent;
	String recentNumber;
	LoginModel loginModel = null;
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	public long lastTapTime = 0;
	public long lastLongTapTime = 0;

	// load query records cache
	ArrayList<String[]> queriedRecords = null;

	private Timer timer = null;
	private TimerTask timerTask = null;

	/**
	 * Both flags are set true when a power request starts and false by cancelPowerOff or
	 * cancelPowerOn. Clearing a flag does not stop the request thread.
	 */
	boolean powerOffActive = true;
	boolean powerOnActive = true;

	/**
	 * Resets the field and both recent-number fields together, so the flag can never claim a
	 * recent number that is no longer shown.
	 */
	private void clearInput() {
		numberEdit.setText("");
		numberFromRecent = false;
		recentNumber = "";
	}

	Handler handler = new SearchHandler(this);

	/**
	 * Inserts s at the cursor. setText moves the caret, so each branch sets it back just after the
	 * inserted character. Example: content "1385" with the cursor at 2 and s "0" gives "13085"
	 * with the cursor at 3. With the cursor at 0 the text is prepended and the cursor lands at 1.
	 */
	private void appendToInput(String s) {
		if (numberFromRecent) {
			return;
		}
		String content = numberEdit.getText().toString();
		int index = numberEdit.getSelectionStart();
		if (index == 0) {
			numberEdit.setText(s + content);
			numberEdit.requestFocus();
			numberEdit.setSelection(1);
		} else if (index == content.length()) {
			numberEdit.setText(content + s);
			numberEdit.requestFocus();
			numberEdit.setSelection(numberEdit.length());
		} else {
			String pre = content.substring(0, index);
			String post = content.substring(index, content.length());
			String new_content = pre + s + post;
			numberEdit.setText(new_content);
			numberEdit.requestFocus();
			numberEdit.setSelection(index + 1);
		}
	}

	/**
	 * Listens for the "dial" action. It is registered in onStart and unregistered in onStop, so it
	 * only receives while the screen is visible.
	 */
	private final BroadcastReceiver dialReceiver = new KeypadToggleReceiver(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 matches the contact-pick intent started by the new-contact button. Other
		// request codes go straight to super.
		switch (requestCode) {
		case 4:
			if (resultCode == RESULT_OK) {
				ContactResultUtil.getContactData(this,data,new ConnectStateListener(this));
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled pick leaves whatever is in the field, but keypad input works on it
				// again.
				numberFromRecent = false;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The guard only covers these four views. Keypad and delete buttons keep working while
		// logged out.
		if (!logined&&(v.getId()==R.id.btnsubnumber||v.getId()==R.id.textViewTitle||v.getId()==R.id.imgPull||v.getId()==R.id.btn_right)){
			Intent intent = new Intent(ClientActivity.this, InputMsisdnActivity.class);
			startActivity(intent);
			finish();
		}else{
			switch (v.getId()) {
			case R.id.textViewTitle:
				showPowerDialog();
				break;
			case R.id.imgPull:
				showPowerDialog();
				break;
			case R.id.btn1:
				appendToInput("1");
				break;
			case R.id.btn2:
				appendToInput("2");
				break;
			case R.id.btn3:
				appendToInput("3");
				break;
			case R.id.btn4:
				appendToInput("4");
				break;
			case R.id.btn5:
				appendToInput("5");
				break;
			case R.id.btn6:
				appendToInput("6");
				break;
			case R.id.btn7:
				appendToInput("7");
				break;
			case R.id.btn8:
				appendToInput("8");
				break;
			case R.id.btn9:
				appendToInput("9");
				break;
			case R.id.btn0:
				// Swallows the click that Android delivers after the long press has already
				// inserted "+".
				if(!plusPending)  
					appendToInput("0");
				else
					plusPending = false;
				break;
			case R.id.btn_del:
				// clear input
				if (numberFromRecent) {
					numberEdit.setText("");
					ClientUtil.Vibrate(ClientActivity.this, 50);
					numberFromRecent = false;
					break;
				}
				String content = numberEdit.getText().toString();
				int index = numberEdit.getSelectionStart();
				// With the cursor at position 0, the whole field is cleared, not just one
				// character.
				if (index <= 0 || content.length() <= 0) {
					numberEdit.setText("");
					ClientUtil.Vibrate(ClientActivity.this, 50);
					break;
				}
				// Removes the character before the cursor. Example: "13085" with the cursor at 3
				// becomes "1385" with the cursor at 2.
				String pre = content.substring(0, index - 1) + content.substring(index);
				numberEdit.setText(pre);
				numberEdit.requestFocus();
				numberEdit.setSelection(index - 1);
				ClientUtil.Vibrate(ClientActivity.this, 50);
				break;
			case R.id.btnnewcontact:
				// Passing two nulls makes setNumberFromSource clear the input and create
				// queriedRecords if it is still null.
				setNumberFromSource(null, null); // reset numberFromRecent field
				Intent intent_pick = new Intent(Intent.ACTION_PICK,
						ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent_pick, 4);
				break;
			case R.id.btn_right:
				// show progress dialog
				if(!NetUtil.checkNetOn(ClientActivity.this)){
					Toast.makeText(ClientActivity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
					break;
				}
				final ProgressDialog dialog = ProgressDialog.show(
						ClientActivity.this, null, "\u5904\u7406\u4e2d...",
						true);
				dialog.setCancelable(true);
				// The handler is given the dialog so the background query's result can be handled
				// with it still on screen.
				queryShareThread(new QueryResultHandler(this,dialog));
				break;
			case R.id.btnsubnumber:
				String dst_num;
				if (numberFromRecent) {
					dst_num = recentNumber;
				} else {
					dst_num = numberEdit.getText().toString();
				}
				// First tap on an empty field: the stored number is loaded and the method returns
				// without dialling. Second tap: numberFromRecent is true, so dst_num is
				// recentNumber, loadRecentNumber returns false, and the call proceeds. If nothing
				// is stored, each tap on an empty field only toggles the views here.
				if (loadRecentNumber(dst_num)) {
					deleteButton.setVisibility(View.VISIBLE);
					rightButton.setVisibility(View.GONE);
					titleView.setVisibility(View.GONE);
					pullImage.setVisibility(View.GONE);
					return;
				}
				// Both the chosen number and the raw field text are passed. After a recent-number
				// load these are the same string.
				CallFunc.callInSubNumber(this, dst_num, numberEdit.getText().toString(), loginModel);
				clearInput();
				break;
			default:
				break;
			}
			}
	}
	
	/**
	 * Clears the input when both arguments are null or when the field is already empty, then fills
	 * the field from row[1] or entry.getDesnum(). When both arguments are non-null, nothing is
	 * shown. It never sets numberFromRecent, so keypad input can still edit the filled number.
	 */
	final void setNumberFromSource(String[] row, CallLogEntry entry) {
		if (entry == null && row == null || numberEdit.getText().toString().equals("")) {
			Log.i("\u5982\u679c\u8f93\u5165\u6846\u5185\u5df2\u7ecf\u5220\u9664\u5219\u53ca\u65f6\u6e05\u7a7a", "\u6e05\u7a7a");
			clearInput();
		}

		if (queriedRecords == null) {
			queriedRecords = new ArrayList<String[]>();
		}

		if (row != null && entry == null) {
			recentNumber = row[1];
			numberEdit.setText(row[1]);
		} else if (row == null && entry != null) {
			recentNumber = entry.getDesnum();
			numberEdit.setText(entry.getDesnum());
		} else {
			Log.i("Nothing", "Nothing");
		}

	}

	// Shows the call log in the list and wires its item listeners.
	static void showCallLog(ClientActivity activity) {
		// A new adapter is built on each call; the callLogAdapter field set up in onCreate is not
		// reused here.
		CallLogAdapter adapter = new CallLogAdapter(activity, activity);
		activity.recordList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		if (activity.callRecords != null && activity.callRecords.size() != 0) {
			activity.recordList.setOnItemClickListener(new CallLogItemClickListener(activity));
			activity.recordList.setOnItemLongClickListener(new CallLogItemLongClickListener(activity));
		} else {
			Log.w("\u901a\u8bdd\u8bb0\u5f55\u4e3a\u7a7a", "\u901a\u8bdd\u8bb0\u5f55\u4e3a\u7a7a");
		}
	}

	// Short input not starting with "1" is searched by pinyin, anything else by number.
	static void searchContacts(ClientActivity activity, String input) {
		// Input is searched only if it is non-empty, at most 20 characters, has no '*' or '#', and
		// has '+' only as its first character. Other input leaves the list unchanged. Examples:
		// "ab" goes to queryByPinyin, while "12" and "234" go to queryByMsisdn because of the
		// leading "1" and the length of 3 respectively.
		if (input != null && !input.equals("") && input.length() <= 20 && input.indexOf("*") < 0
				&& input.indexOf("#") < 0 && input.indexOf("+") <= 0) {
			if (input.length() <= 2 && !input.startsWith("1")) {
				activity.queriedRecords = ContactsDb.getInstance(activity).queryByPinyin(input);
			} else {
				activity.queriedRecords = ContactsDb.getInstance(activity).queryByMsisdn(input);
			}
			if (activity.queriedRecords != null && activity.queriedRecords.size() != 0) {
				activity.recordList.setAdapter(activity.contactAdapter);
				activity.contactAdapter.notifyDataSetChanged();
				activity.recordList.setOnItemClickListener(new ContactClickListener(activity));
				activity.recordList.setOnItemLongClickListener(new ContactLongClickListener(activity));
			} else {
				Log.w("\u901a\u8baf\u5f55\u4e3a\u7a7a", "\u901a\u8baf\u5f55\u4e3a\u7a7a");
				// Even with no matches the list switches to the contact adapter, so the call log
				// is hidden, but no new listeners are attached.
				activity.recordList.setAdapter(activity.contactAdapter);
				activity.contactAdapter.notifyDataSetChanged();
			}
		}
	}

private void showPowerDialog() {
	// A user type of -1 only gets a toast. Otherwise, status "1" picks the dialog confirmed
	// through DialogConfirmListener, and any other status picks the one confirmed through
	// DialogActionListener.
	if (loginModel.getUserType()==-1) {
		Toast.makeText(ClientActivity.this,
				"\u62b1\u6b49\uff0c\u4f53\u9a8c\u7528\u6237\u4e0d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd\uff01", Toast.LENGTH_SHORT).show();
	}else{
		if (loginModel.getStatus().equals("1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ClientActivity.this);
			builder.setTitle("\u63d0\u793a");
			builder.setMessage("\u5f53\u524d\u526f\u53f7\u7801\u662f\u5f00\u673a\u72b6\u6001\uff0c\u662f\u5426\u786e\u8ba4\u8981\u5173\u673a?")
					.setCancelable(true)
					.setPositiveButton("\u786e\u5b9a",
							new DialogConfirmListener(this))
					.setNegativeButton("\u53d6\u6d88",
							new DialogCancelListener(this));

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ClientActivity.this);
			builder.setMessage("\u5f53\u524d\u526f\u53f7\u7801\u662f\u5173\u673a\u72b6\u6001\uff0c\u662f\u5426\u786e\u8ba4\u8981\u5f00\u673a?")
					.setCancelable(true)
					.setPositiveButton("\u786e\u5b9a",  new DialogActionListener(this))
					.setNegativeButton("\u53d6\u6d88",
							new DialogCloseListener(this));

			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}

	// Switches the sub number off in a background thread while a progress dialog is shown.
	static void powerOff(ClientActivity activity) {
		// The dialog is created before the try block so the catch can dismiss it if anything after
		// show() throws.
		ProgressDialog dialog = new ProgressDialog(activity);
		try {
			if (!NetUtil.checkNetOn(activity)) {
				Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\uff01", Toast.LENGTH_LONG).show();
			} else {
				// Set before the thread starts so that a later cancelPowerOff can clear it while
				// the request is in flight.
				activity.powerOffActive = true;
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("\u6b63\u5728\u8bbe\u7f6e\u526f\u53f7\u7801\u5173\u673a...");
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new ActivityDismissListener(activity));
				dialog.show();
				ProgressHandler resultHandler = new ProgressHandler(activity, dialog);
				// ShutdownStatusTask runs off the UI thread and gets the ProgressHandler, which
				// holds the dialog.
				new Thread(new ShutdownStatusTask(activity, resultHandler)).start();
			}
		} catch (Exception e) {
			dialog.dismiss();
			Toast.makeText(activity, "\u8bbe\u7f6e\u526f\u53f7\u7801\u5173\u673a\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	// Switches the sub number on in a background thread while a progress dialog is shown.
	static void powerOn(ClientActivity activity) {
		ProgressDialog dialog = new ProgressDialog(activity);
		try {
			if (!NetUtil.checkNetOn(activity)) {
				Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\uff01", Toast.LENGTH_LONG).show();
			} else {
				// Mirrors powerOff, but uses ResumeDismissListener, SecondaryNumberHandler and
				// EnableStatusTask.
				activity.powerOnActive = true;
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("\u6b63\u5728\u8bbe\u7f6e\u526f\u53f7\u7801\u5f00\u673a...");
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new ResumeDismissListener(activity));
				dialog.show();
				SecondaryNumberHandler resultHandler = new SecondaryNumberHandler(activity, dialog);
				new Thread(new EnableStatusTask(activity, resultHandler)).start();
			}
		} catch (Exception e) {
			dialog.dismiss();
			Toast.makeText(activity, "\u8bbe\u7f6e\u526f\u53f7\u7801\u5f00\u673a\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Only clears the flag; it does not interrupt the running request thread.
	 */
	static void cancelPowerOff(ClientActivity activity) {
		activity.powerOffActive = false;
	}

	static void cancelPowerOn(ClientActivity activity) {
		activity.powerOnActive = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.client);
		// The session timeout is given in seconds: 10 * 60 = 600.
		StatService.setSessionTimeOut(10 * 60);
		loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");
		// getParent() is dereferenced here, so this activity must be started inside a parent
		// activity.
		tabRadioButton = (RadioButton) getParent().findViewById(R.id.radio_button0);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout);
		recordList = (ListView) findViewById(R.id.recordList);
		rightButton = (Button) findViewById(R.id.btn_right);
		button1 = (Button) findViewById(R.id.btn1);
		button2 = (Button) findViewById(R.id.btn2);
		button3 = (Button) findViewById(R.id.btn3);
		button4 = (Button) findViewById(R.id.btn4);
		button5 = (Button) findViewById(R.id.btn5);
		button6 = (Button) findViewById(R.id.btn6);
		button7 = (Button) findViewById(R.id.btn7);
		button8 = (Button) findViewById(R.id.btn8);
		button9 = (Button) findViewById(R.id.btn9);
		button0 = (Button) findViewById(R.id.btn0);
		subNumberButton = (Button) findViewById(R.id.btnsubnumber);
		deleteButton = (Button) findViewById(R.id.btn_del);
		newContactButton = (Button) findViewById(R.id.btnnewcontact);
		numberEdit = (EditText) findViewById(R.id.editTextNumber);
		numberEdit.setInputType(InputType.TYPE_NULL); // digits come from the on-screen keypad only
		titleView = (TextView) findViewById(R.id.textViewTitle);
		pullImage = (ImageView) findViewById(R.id.imgPull);
		contactAdapter = new ContactListAdapter(this, this);
		callLogAdapter = new CallLogAdapter(this, this);
		// The list starts on the call-log adapter; searchContacts later swaps in contactAdapter.
		recordList.setAdapter(callLogAdapter);
		recordList.setItemsCanFocus(false);
		recordList.setOnScrollListener(new KeypadHideScrollListener(this));
		rightButton.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		button0.setOnClickListener(this);
		// Only the 0 key and the delete button get long-press handling, for "+" and clear-all.
		button0.setOnLongClickListener(this);
		subNumberButton.setOnClickListener(this);
		numberEdit.addTextChangedListener(textWatcher);
		deleteButton.setOnClickListener(this);
		deleteButton.setOnLongClickListener(this);
		newContactButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		pullImage.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared database when this screen is destroyed.
		DbHelper.closeDb();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the first back event is handled, not key repeats. The exit dialog is shown on the
		// parent, which must be a MainTabActivity, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogUtil.showExitDialog((MainTabActivity) getParent());
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false lets the normal click follow. After a delete long press, that click
		// finds an empty field and vibrates a second time.
		switch (v.getId()) {
		case R.id.btn0:
			appendToInput("+");
			plusPending = true;
			break;
		case R.id.btn_del:
			// clear input
			clearInput();
			ClientUtil.Vibrate(ClientActivity.this, 50);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// StatService.onPause and onResume are called in pairs across the lifecycle.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		Log.i("ClientActivity ** ", "onResume!!");
		super.onResume();
		StatService.onResume(this);

		logined=NewbieHelpActivity.checkLogined(this);
		if (logined) {
			// The login model is read again from the launching intent, the same extra that
			// onCreate used.
			loginModel = (LoginModel) getIntent().getSerializableExtra("loginModel");

			// Runs before the null check. initData already sets the title from the status, and the
			// branch below sets it again the same way.
			initData();
			if (null != loginModel) {
				if (!(null != loginModel && "1".equals(loginModel.getStatus()))) {
					titleView.setText("\u526f\u53f7\u7801\u5173\u673a");
				} else {
					titleView.setText("\u526f\u53f7\u7801\u5f00\u673a");
				}
				rightButton.setBackgroundResource(R.drawable.btn_share_bg);
				
				// User type 2 has the share button hidden.
				if (loginModel.getUserType()==2) {
					rightButton.setVisibility(View.GONE);
				}
				// The update check only runs when UpdateManager decides an alert is due, based on
				// the time stored under "alertUpdate". A ParseException is only printed.
				Long LastAlertTime=SharedPreferencesUtil.loadLong(this, "alertUpdate");
				try {
					if (UpdateManager.isAlertUpdateDialog(LastAlertTime)) {
						UpdateManager manager = new UpdateManager(this,loginModel.getLoginName(),new Handler());
						manager.checkUpdate();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				Log.i("\u7528\u6237\u975e\u6b63\u5e38\u72b6\u6001", "\u672a\u767b\u5f55");
			}
		} else {
			Log.i("\u672a\u767b\u5f55", "\u672a\u767b\u5f55");
		}
	}

	@Override
	protected void onStart() {
		// register broadcast
		IntentFilter filter = new IntentFilter();
		filter.addAction("dial");
		// Registered before super.onStart; it is paired with the unregister in onStop.
		registerReceiver(dialReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(dialReceiver);
		super.onStop();
	}

	/**
	 * Field initializers run before onCreate, so this watcher exists by the time onCreate adds it
	 * to numberEdit.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Performs a blocking request, so it needs to run off the UI thread. Result map: a "0000"
	 * header code gives resultCode "0000" plus resultValue holding the validated PointsBody. Any
	 * other header code is copied into resultCode with no resultValue. Any exception, including
	 * failed validation, gives "9999" and is reported through ErrorReporter.
	 */
	public Map<String, Object> queryShareFromInterface() {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			Map<String, Object> bodyMap = new HashMap<String, Object>();
			bodyMap.put("userid", loginModel.getUserid());
			String responseStr = ServerApi.sendRequest(this,ServerApi.getHeaderMap(this, "queryshare"), bodyMap,"queryshare");
            PointsResponse pointsResponse = (PointsResponse) ServerApi.getResponse(responseStr, PointsResponse.class);
            ResponseHeader header = pointsResponse.getHeader();
            ServerApi.headerValidatorNull(this, header);
            String code = header.getRcode();
            if(!"0000".equals(code)){
            	result.put("resultCode", code);
            }else{
            	PointsBody pointBody = pointsResponse.getBody();
            	SsmnClientApi.bodyValidator(pointBody);
        	    result.put("resultValue", pointBody);
            	result.put("resultCode", "0000");
            }
		} catch (Exception e) {
			result.put("resultCode", "9999");
			ErrorReporter.regAndSendErrRec(this, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
		return result;
	}

	public void queryShareThread(final Handler queryHandler) {
		// Starts a new thread per call; queryHandler is passed to ShareQueryTask along with this
		// activity.
		new Thread(new ShareQueryTask(this, queryHandler)).start();
	}

	
	/**
	 * Starts a new LoadCallLogTask thread each time it is called, which happens on every onResume
	 * while logged in.
	 */
	public void initData() {
		numberFromRecent = false;
		if (null != loginModel && "1".equals(loginModel.getStatus())) {
			titleView.setText("\u526f\u53f7\u7801\u5f00\u673a");
		} else {
			titleView.setText("\u526f\u53f7\u7801\u5173\u673a");
		}

		new Thread(new LoadCallLogTask(ClientActivity.this)).start();
	}

	// Returns true when the number is empty, after trying to load the most recent number.
	private boolean loadRecentNumber(String number) {
		boolean loadFromRecent = false;
		if (number == null || "".equals(number)) {
			// load from shareperfence
			try {
				// The stored object is cast to a map whose "num" entry is used as both the field
				// text and recentNumber.
				Map<String, String> recentNum = (Map<String, String>) SharedPreferencesUtil.LoadData(this, "recentNum");
				// With nothing stored, the method returns true without setting numberFromRecent,
				// so the field stays empty.
				if (recentNum == null)
					return true;
				numberFromRecent = true;
				numberEdit.setText(recentNum.get("num"));
				recentNumber = recentNum.get("num");
			} catch (Exception e) {
				Log.e("ClientActivity", "\u8bfb\u53d6\u6700\u8fd1\u901a\u8bdd\u5f02\u5e38");
				e.printStackTrace();
			}
			loadFromRecent = true;
		}
		return loadFromRecent;
	}
}
