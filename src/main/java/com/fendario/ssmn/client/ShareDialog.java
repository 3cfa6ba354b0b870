/*
 * Dialog offering ways to share the app: by SMS, through WeChat and Weibo share screens, or by
 * switching the host MainTabActivity to its share-rewards tab. One click handler routes each
 * button by its view id.
 */
package com.fendario.ssmn.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.PointsBody;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.share.WBShareMainActivity;
import com.fendario.ssmn.shortmessage.SendSMS;
import com.fendario.ssmn.wxapi.WXEntryActivity;
import com.caltario.text.StringUtil;

public final class ShareDialog extends Dialog implements View.OnClickListener
{
  private MainTabActivity activity;
  private Context context;
  private LoginModel loginModel;
  private PointsBody shareInfo;
  private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

  public ShareDialog(MainTabActivity pActivity, Context pContext, LoginModel pLoginModel, PointsBody pBody, com.tencent.mm.sdk.openapi.IWXAPI pWXApi)
  {
    super(pContext);
    this.activity = pActivity;
    this.context = pContext;
    this.loginModel = pLoginModel;
    this.shareInfo = pBody;
    this.wxApi = pWXApi;
  }

  /**
   * The two share buttons leave the dialog open, while the other buttons cancel it.
   */
  public final void onClick(View v)
  {
    switch (v.getId())
    {
    // Puts the share details on the host's shared intent before switching tabs, then falls through
    // to the cancel case so the dialog closes.
    case R.id.itemLookAward:
    	activity.queryShareIntent.putExtra("dataTime", System.currentTimeMillis());
    	activity.queryShareIntent.putExtra("body", this.shareInfo);
    	activity.queryShareIntent.putExtra("loginModel", this.loginModel);
    	activity.tabHost.setCurrentTabByTag("queryShare_tab");
    case R.id.itemCancel:
    	cancel();
    	break;
    case R.id.itemShare:
    	// SMS sharing needs a login model with non-empty share text; otherwise only a message is
    	// shown.
    	if ((this.loginModel != null) && (!StringUtil.isEmptyOrNull(this.loginModel.getShareContent()))){
    		Intent it = new Intent(this.activity, SendSMS.class);
    		it.putExtra("showtype", 3);
    		it.putExtra("strContent" , this.loginModel.getShareContent());
    		it.putExtra("comefrom", "client_tab");
    		it.putExtra("loginModel", this.loginModel);
    		this.activity.startActivity(it);
    	}else{
    		Toast.makeText(this.context, "未获取到分享信息，请稍后再试！"  , Toast.LENGTH_LONG).show();
    	}
    	cancel();
    	break;
    case R.id.weixin:
    	Intent i = new Intent(this.context, WXEntryActivity.class);
    	i.putExtra("loginModel", this.loginModel);
    	this.context.startActivity(i);
    	break;
    case R.id.weibo:
    	i = new Intent(this.context, WBShareMainActivity.class);
    	i.putExtra("loginModel", this.loginModel);
    	this.context.startActivity(i);
    }
  }

  /**
   * The listeners are attached here, so the buttons only respond once the dialog has been created.
   */
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.share_dialog);
    getWindow().setBackgroundDrawableResource(R.color.trans);
    ((Button)findViewById(R.id.itemShare)).setOnClickListener(this);
    ((Button)findViewById(R.id.itemLookAward)).setOnClickListener(this);

    ((Button)findViewById(R.id.weixin)).setOnClickListener(this);
    ((Button)findViewById(R.id.weibo)).setOnClickListener(this);
    ((Button)findViewById(R.id.itemCancel)).setOnClickListener(this);
  }
}
