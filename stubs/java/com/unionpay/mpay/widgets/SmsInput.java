/*
 * Stand-in for the UnionPay payment plug-in's SMS code field (com.unionpay.mpay.widgets.SmsInput):
 * digits, with a button that asks the listener to send a code and can count down 60 seconds.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import org.json.JSONObject;

public final class SmsInput extends TextInput implements View.OnClickListener {
	private final Button sendButton;
	private final ElementListener listener;

	public SmsInput(Context context, int width, JSONObject attrs, ElementListener listener) {
		super(context, width, attrs);
		this.listener = listener;
		pattern = "\\d+";
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		sendButton = new Button(context);
		sendButton.setText("获取验证码");
		sendButton.setOnClickListener(this);
		addView(sendButton);
	}

	@Override
	public void onClick(View view) {
		listener.onElementChanged(this);
	}

	public void setButtonState(boolean enabled, String text) {
		sendButton.setEnabled(enabled);
		sendButton.setText(text);
	}

	public void startCountdown() {
		setButtonState(false, "60秒后重发");
		new CountDownTimer(60000L, 1000L) {
			@Override
			public void onTick(long millisLeft) {
				setButtonState(false, (millisLeft / 1000L) + "秒后重发");
			}

			@Override
			public void onFinish() {
				setButtonState(true, "重新获取");
			}
		}.start();
	}
}
