/*
 * Shows the terms screen with an empty title, reports pauses and resumes to StatService, and
 * closes on the back button or the Back key.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;

public class ItemsActivity extends Activity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		// Only the back button is given this listener, so any click here closes the screen.
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.items);
        StatService.setSessionTimeOut(600);
		
		((TextView)findViewById(R.id.textViewTitle)).setText("");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {// 判断按下的键是否为back
        	finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onPause(){
		super.onPause();
		StatService.onPause(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
		StatService.onResume(this);
	}

}
