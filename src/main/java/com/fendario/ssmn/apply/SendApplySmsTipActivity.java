/*
 * Shows a reminder that joins a fixed prefix, an hour count and a fixed suffix. The count defaults
 * to "24" and is replaced by the model's payTime when that is non-empty. Confirm runs an automatic
 * login with the model's msisdn, and the back key is swallowed.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fendario.ssmn.R;

public class SendApplySmsTipActivity extends Activity implements View.OnClickListener {

    private String tipPrefix = "为避免您的副号码被收回，请您";
    /**
     * This default holds when the model is missing or payTime is null or empty. For example, a
     * payTime of "48" puts "48" between the prefix and suffix.
     */
    private String payHours = "24";
    private String tipSuffix = "小时内在手机短信页面中回复确认订购短信。";
    private ApplyParameter applyModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm is the only exit, because onKeyDown consumes back.
                AutoLoginHelper autoLoginH = new AutoLoginHelper(this, null, applyModel.getMsisdn());
                autoLoginH.autoLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.send_apply_sms_tip);
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.textViewTitle);
        title.setText("注册");

        applyModel = (ApplyParameter) this.getIntent().getSerializableExtra("parameter");
        if(applyModel != null && applyModel.getPayTime() != null && !"".equals(applyModel.getPayTime())){
            payHours = applyModel.getPayTime();
        }
        ((TextView) findViewById(R.id.tv_tip)).setText(tipPrefix+payHours+tipSuffix);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 and returning true keeps the back key from closing the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
