/*
 * After the first apply SMS, shows the model's confirm text and waits for the user. With flag2015
 * set, Next shows only a toast. Otherwise Next reads "secondMsg" from shared preferences: if it is
 * present, SendApplySmsActivity is relaunched as type 13 with the stored number and content. If it
 * is absent, a progress dialog appears and SecondMsgPollRunnable starts with a deadline 60 seconds
 * ahead and a SuccessHandler. The back control asks the user through a dialog with
 * SuccessOkListener and SuccessCancelListener, and the hardware back key is swallowed.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

public class SendApplySmsSuccessActivity extends Activity implements View.OnClickListener {

    ApplyParameter applyModel;
    /**
     * Comes from the "serviceName" extra and may be null. It is passed unchanged to the type 13
     * screen, which stops it in stopSecondMsgService.
     */
    Intent serviceIntent = null;
    private boolean flag2015;

    final void proceedToSecondMsg() {
        // When true, no lookup or second screen happens; only a toast appears.
        if(flag2015){
            Toast.makeText(this, "您已经更换过套餐，不能再更换其他套餐，请回复上次套餐的确认短信", Toast.LENGTH_LONG).show();
        }else{
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> spo = (Map<String, Object>) SharedPreferencesUtil.LoadData(this, "secondMsg");
                if(spo != null){
                    launchSecondMsgActivity(spo);
                }else{
                    final ProgressDialog dialog = ProgressDialog.show(this, "", "正在处理，请等待...", true);
                    dialog.setCancelable(true);
                    SuccessHandler handler = new SuccessHandler(this, dialog);
                    try {
                        // The deadline is an absolute epoch time in milliseconds. For example, a
                        // current time of 1,000,000 gives 1,060,000.
                        long timeLimit = (long)(System.currentTimeMillis() + 60000); //60s
                        // The inner try covers only creating and starting the thread. The outer
                        // try also covers loading the preference and the cast.
                        new Thread(new SecondMsgPollRunnable(this, timeLimit, handler)).start();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void launchSecondMsgActivity(Map<String, Object> spo){
        Intent intent = new Intent(this, SendApplySmsActivity.class);
        // Changing the type on the shared model to 13, before it is put in the extra, makes
        // SendApplySmsActivity fill its inputs from the two secondMsg extras.
        applyModel.setType(13);
        intent.putExtra("parameter", applyModel);
        intent.putExtra("serviceName", serviceIntent);
        intent.putExtra("2015", flag2015);
        // Appending "" turns a missing map value into the text "null" rather than a null extra.
        intent.putExtra("secondMsgNum", (String) spo.get("secondMsgNum") + "");
        intent.putExtra("secondMsgContent", (String) spo.get("secondMsgContent") + "");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                proceedToSecondMsg();
                break;
            case R.id.btn_back:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(
                                "如果您已经发送确认短信，请点击‘确定’；如果您还没有发送确认短信，请点击‘发短信’")
                        .setPositiveButton("确定",
                                new SuccessOkListener(SendApplySmsSuccessActivity.this))
                        .setNegativeButton("发短信",
                                new SuccessCancelListener(this))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_apply_sms_success);
        StatService.setSessionTimeOut(600);
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_next)).setOnClickListener(this);

        TextView title = (TextView) SendApplySmsSuccessActivity.this
                .findViewById(R.id.textViewTitle);
        title.setText("注册");

        // A null "parameter" extra would reach the getSedConfirmMsg call below, because no check
        // happens first.
        applyModel = (ApplyParameter) this.getIntent().getSerializableExtra("parameter");
        serviceIntent = (Intent)getIntent().getParcelableExtra("serviceName");
        flag2015 = getIntent().getBooleanExtra("2015", false);

        ((TextView)findViewById(R.id.tv_tishi)).setText(applyModel.getSedConfirmMsg() + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the only ways out are the Next button and the back-button dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(SendApplySmsSuccessActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(SendApplySmsSuccessActivity.this);
    }
}
