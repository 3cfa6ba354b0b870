/*
 * Forms the base of the payment screens: each is a full-screen RelativeLayout that takes the
 * shared engine and payment state from the hosting PayActivityEx. When attached, it registers
 * itself as the engine's response listener. onResult(int, String) turns an engine code and JSON
 * message either into a call to the subclass's onResult(JSONObject) with the "params" object or
 * into an error code shown through showError. openPage swaps screens by numeric page code, and
 * exit2 reports the payment result to the caller and finishes the activity.
 */
package com.unionpay.mpay.banklist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mpay.resource.ResourceFactory;
import com.unionpay.mpay.strings.Strings;
import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.utils.JsonUtils;
import com.unionpay.mpay.utils.LogUtil;
import com.unionpay.mpay.utils.ResponseListener;
import com.unionpay.mpay.utils.UPPayEngine;
import com.unionpay.mpay.widgets.ClearableWidget;
import com.unionpay.mpay.widgets.DialogHelper;
import com.unionpay.mpay.widgets.MaskedInputWidget;
import com.unionpay.mpay.widgets.SecureInputWidget;
import com.unionpay.mpay.widgets.UPPinWidget;
import com.unionpay.mpay.widgets.UPWidget;
import com.unionpay.uppay.PayActivityEx;
import com.unionpay.uppay.TabInitializer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePayView extends RelativeLayout implements ResultCallback, ResponseListener {
	protected TabInitializer payInfo = null;
	protected DialogHelper dialog = null;
	protected RelativeLayout contentLayout = null;
	protected RelativeLayout topLayout = null;
	protected View anchorView = null;
	protected ResourceFactory resourceFactory = null;
	protected Context context = null;
	protected UPPayEngine payEngine = null;
	private String respCode = null;
	private String respMessage = null;
	/**
	 * Starts true; subclasses clear it when sending a request and onResult sets it when a reply
	 * arrives, which gates retryIfPending.
	 */
	protected boolean waitingResponse = true;
	protected int viewMode = 0;

	public BasePayView(Context parent) {
		super(parent);
		this.context = parent;
		
		PayActivityEx activity = (PayActivityEx)parent;
		// The engine is stored under its class's toString() key and the payment state under a null
		// key, so every screen gets the objects the activity holds.
		this.payEngine = (UPPayEngine)activity.getSharedObject(UPPayEngine.class.toString());
		this.payInfo = (TabInitializer)activity.getSharedObject((String)null);

		this.dialog = new DialogHelper(this.context);
		this.resourceFactory = ResourceFactory.getInstance(parent);
		setId(8888);
		setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		setBackgroundColor(-789517);
	}

	/**
	 * Clears only pin, masked and secure input widgets and leaves all others untouched; a null or
	 * empty list returns at once.
	 */
	protected static void clearSensitiveWidgets(List widgets) {
		LogUtil.debug("uppay", "clearSentiveInfo() +++");
		if((widgets == null) || (widgets.size() <= 0)) {
			return;
		}

		for(UPWidget element: (List<UPWidget>)widgets) {
			if((element instanceof UPPinWidget) || (element instanceof MaskedInputWidget) || (element instanceof SecureInputWidget)) {
				((ClearableWidget)element).clearInput();
			}
		}
		LogUtil.debug("uppay", "clearSentiveInfo() ---");
	}

	protected void initLayout() {
		LayoutParams contentRule = new LayoutParams(-1, -1);
		contentRule.bottomMargin = Dimens.contentBottomMargin;
		contentRule.addRule(ALIGN_PARENT_BOTTOM, -1);
		// The content area sits below anchorView if set, else below topLayout, else from the top,
		// and stretches down to the bottom margin.
		if(this.anchorView != null) {
			contentRule.addRule(RelativeLayout.BELOW, this.anchorView.getId());
		} else if(this.topLayout != null) {
			contentRule.addRule(RelativeLayout.BELOW, this.topLayout.getId());
		}

		ScrollView scrollView = new ScrollView(this.context);
		
		LayoutParams scrollRule = new LayoutParams(-1, -1);
		scrollRule.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		scrollRule.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		addView(scrollView, contentRule);

		RelativeLayout layout = new RelativeLayout(this.context);
		scrollView.addView(layout, scrollRule);
		
		// Subclasses add their form views into this layout inside the scroll view.
		this.contentLayout = layout;
	}

	public void showError(int errCode) {
		// Only 8 and 17 mark the request "fail" and pass exit=true to the alert's listener; all
		// other codes just show the text.
		boolean exit = (errCode == 8) || (errCode == 17);
		if(exit) {
			this.payInfo.request.result = "fail";
			LogUtil.debug("uppay", "showErrDialog 1");
			showDialog(getErrorText(errCode), true);
		} else {
			LogUtil.debug("uppay", "showErrDialog 2");
			showDialog(getErrorText(errCode), false);
		}
	}

	@Override
	public final void onResult(int errCode, String msg) {
		// Set before parsing, so a reply counts as received even when it turns out to be an error.
		this.waitingResponse = true;
		LogUtil.debug("uppay", " " + toString());

		// A nonzero engine code skips parsing and goes straight to showError.
		if(errCode == 0) {
			LogUtil.debug("uppay", "parserResponseMesage() +++");
			errCode = 0;
			JSONObject data = null;
			if((msg == null) || (msg.length() == 0)) {
				LogUtil.debug("uppay", " ERROR_MSG_FORMAT");
				errCode = 2;
			} else {
				try {
					JSONObject json = new JSONObject(msg);
					this.respCode = JsonUtils.getString(json, "resp");
					this.respMessage = JsonUtils.getString(json, "msg");
					data = JsonUtils.getJSONObject(json, "params");
					
					// resp "00" is success, "21" becomes 17, and anything else becomes 3; both 17
					// and 3 display the server's msg text, and 17 also marks the result "fail".
					if(!this.respCode.equalsIgnoreCase("00")) {
						if(this.respCode.equalsIgnoreCase("21")) {
							errCode = 17;
							LogUtil.debug("uppay", " ERROR_ORDER_TIMEOUT");
						} else {
							errCode = 3;
							LogUtil.debug("uppay", " ERROR_TRANSACTION");
						}
					}
				} catch(JSONException ex) {
					LogUtil.debug("uppay", " ERROR_MSG_FORMAT");
					errCode = 2;
				}
			}

			if(errCode != 0) {
				LogUtil.debug("uppay", " doErrHappended()");
				showError(errCode);
			} else {
				// The subclass handler runs only on success, with the params object.
				onResult(data);
			}
			LogUtil.debug("uppay", "parserResponseMesage() ---");
		} else {
			showError(errCode);
		}
	}

	protected final void showErrorMessage(String errMsg) {
		showDialog(errMsg, false);
	}

	protected final void showDialog(String msg, boolean exit) {
		// The listener carries the exit flag, and it is registered as the first listener before
		// the alert is shown with a single OK button.
		HostClickListener cancelListener = new HostClickListener(this, exit);
		LogUtil.debug("uppay", " showErrDialog(msg, boolean)  ");
		this.dialog.setListeners(cancelListener, null);
		this.dialog.showAlert(Strings.current.alertTitle, msg, Strings.current.okText);
	}

	protected final String getErrorText(int errCode) {
		// Codes not listed fall back to generalError; 3 and 17 show the msg saved during the last
		// parse.
		String errText = Strings.current.generalError;
		switch(errCode) {
			case 4: 
				errText = Strings.current.certificateNetworkError;
				break;
			case 5: 
				errText = Strings.current.inputError;
				break;
			case 6: 
				errText = Strings.current.certificateError;
				break;
			case 7: 
				errText = Strings.current.notInstalledError;
				break;
			case 8: 
				errText = Strings.current.cancelError;
				break;
			case 9: 
				errText = Strings.current.walletError;
				break;
			case 2: 
				errText = Strings.current.msgFormatError;
				break;
			case 16: 
				errText = Strings.current.cardListError;
				break;
			case 3:
			case 17:
				errText = this.respMessage;
		}

		return errText;
	}

	protected void initTopBar() {
		RelativeLayout titleLayout = new RelativeLayout(getContext());
		// The id comes from the hash code so that subclasses can place views BELOW this bar.
		titleLayout.setId(titleLayout.hashCode());
		LayoutParams titleParams = new LayoutParams(-1, -2);
		titleParams.addRule(ALIGN_PARENT_TOP, -1);
		addView(titleLayout, titleParams);
		this.topLayout = titleLayout;
	}

	public void retryIfPending() {
		// Refreshes only when no request is outstanding, as tracked by waitingResponse.
		if(this.waitingResponse) {
			refreshActivity();
		}
	}

	protected final void openPage(int pageMode) {
		PayActivityEx baseActivity = (PayActivityEx)this.context;
		BasePayView nextPage = null;

		// Page codes: 2 card info, 3 card list, 4 bank list, 5 entrust, 6 pay form, 7 main login,
		// 8 wait; any other code does nothing.
		switch(pageMode) {
			case 2: 
				nextPage = new CardInfoView(this.context);
				break;
			case 3: 
				nextPage = new CardListView(this.context);
				break;
			case 4: 
				nextPage = new BankListView(this.context);
				break;
			case 5: 
				nextPage = new EntrustView(this.context);
				break;
			case 6: 
				nextPage = new PayFormView(this.context);
				break;
			case 7: 
				nextPage = new MainLoginView(this.context);
				break;
			case 8: 
				nextPage = new WaitView(this.context);
				break;
		}

		if(nextPage != null) {
			baseActivity.showView(nextPage);
		}
	}

	protected final boolean isSafeToProceed() {
		// True when no check is required or when the check status equals 100.
		return (!this.payInfo.checkRequired) || (this.payInfo.checkStatus == 100);
	}

	protected final void dismissDialog() {
		if((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}
	}

	public final void exit2() {
		LogUtil.info("uppay", "exit() +++");
		LogUtil.debug("uppay", "reqId=" + this.payInfo.request.reqId);
		PayActivityEx activity = (PayActivityEx)this.context;
		// The per-caller delivery below runs only when a result string is set; it is chosen by
		// reqId, and any reqId not listed skips it.
		if(this.payInfo.request.result.length() > 0) {
			LogUtil.debug("uppay", "result=" + this.payInfo.request.result);
			switch(this.payInfo.request.reqId) {
				case 0:
				case 2:
					String result = this.payInfo.request.result;
					LogUtil.info("uppay", "notifyAppResult() +++");
					Intent intent = new Intent();
					intent.putExtra("pay_result", this.payInfo.request.result);
					activity.setResult(-1, intent);
					LogUtil.info("uppay", "notifyAppResult() ---");
					break;
				case 1:
				case 4:
				case 1000:
					String result1 = this.payInfo.request.result;
					LogUtil.info("uppay", " notifyBrowserResult() +++ ");
					Intent intent1 =null;
					// "fail" maps to "1", "cancel" to "-1" and anything else to "0", and the value
					// is appended to payInfo.resultUrl; for example, a cancel appends "-1".
					String opation =result1.equalsIgnoreCase("fail") ? "1" : 
						result1.equalsIgnoreCase("cancel") ? "-1" : "0";
					
					// For 4, a state broadcast is sent first and then a fixed result action is
					// used; for 1, the action supplied in the request is used; 1000 sets no intent
					// here.
					switch(this.payInfo.request.reqId) {
						case 4:
							Intent quitIntent = new Intent("com.UCMobile.PluginApp.ActivityState");
							quitIntent.putExtra("ActivityState", "inactive");
							quitIntent.addCategory("android.intent.category.DEFAULT");
							activity.sendBroadcast(quitIntent);
							intent1 = new Intent("com.unionpay.uppay.resultURL");
							LogUtil.info("uppay", " uc browser ");
							break;
						case 1:
							intent1 = new Intent(this.payInfo.request.resultAction);
							LogUtil.info("uppay", " other browser ");
					}
					
					String mResultURL = this.payInfo.resultUrl + opation;
					LogUtil.debug("uppay", "result URL= " + mResultURL);
					// reqId 1000 opens the result URL as a browsable VIEW intent instead of
					// broadcasting it.
					if(1000 == this.payInfo.request.reqId) {
						Uri uri = Uri.parse(mResultURL);
						Intent intent2 = new Intent("android.intent.action.VIEW", uri);
						intent2.addCategory("android.intent.category.BROWSABLE");
						activity.startActivity(intent2);
					} else {
						intent1.putExtra("ResultURL", mResultURL);
						activity.sendBroadcast(intent1);
					}
					LogUtil.info("uppay", " notifyBrowserResult() --- ");
					break;
				case 3:
					String result2 = this.payInfo.request.result;
					LogUtil.info("uppay", "notifyTencentJarResult() +++");
					Intent tencentIntent = new Intent();
					tencentIntent.putExtra("pay_result", this.payInfo.request.result);
					tencentIntent.putExtra("tencentWID", "");
					tencentIntent.putExtra("tencentUID", "");
					tencentIntent.putExtra("bankInfo", "");
					tencentIntent.putExtra("cardType", "");
					tencentIntent.putExtra("cardNo", "");
					activity.setResult(-1, tencentIntent);
					LogUtil.info("uppay", "notifyTencentJarResult() ---");
					break;
			}
		}
		// This runs for every reqId and replaces any result set above with a plain pay_result
		// intent before finishing.
		Intent outIntent = new Intent();
		outIntent.putExtra("pay_result", this.payInfo.request.result);
		activity.setResult(-1, outIntent);
		activity.finish();

		LogUtil.info("uppay", "exit() +++");
	}

	public final void refreshActivity() {
		((PayActivityEx)this.context).refresh();
	}

	protected final boolean isDialogShowing() {
		boolean isShowing = false;
		if((this.dialog != null) && (this.dialog.isShowing())) {
			isShowing = true;
		}
		LogUtil.debug("uppay", " dialog showing:" + isShowing);
		return isShowing;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering on attach routes engine replies to whichever screen is currently shown.
		this.payEngine.setResponseListener(this);
	}
}
