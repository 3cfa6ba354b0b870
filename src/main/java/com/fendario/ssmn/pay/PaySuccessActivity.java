/*
 * Payment success screen: reads the ApplyParameter passed as the "parameter" extra and shows the
 * chosen number and the chosen package. The user leaves only through the start-use button, whose
 * StartUseClickListener reads orderParam; the back key is swallowed.
 */
package com.fendario.ssmn.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.fendario.ssmn.R;
import com.fendario.ssmn.a.ProductInfo;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.message.ServiceProduct;

public class PaySuccessActivity extends Activity {
	/**
	 * Package-private so StartUseClickListener can read the msisdn; the extra must be present,
	 * since onCreate dereferences it without a null check.
	 */
	ApplyParameter orderParam;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paysuccess);
		StatService.setSessionTimeOut(600);	
        orderParam = (ApplyParameter)getIntent().getSerializableExtra("parameter");
        TextView titleTextView = (TextView) findViewById(R.id.textViewTitle);
        titleTextView.setText("注册");
        TextView phoneTextView = (TextView) findViewById(R.id.txtPhone);
        phoneTextView.setText(orderParam.getChooseNum());
        TextView packageTextView = (TextView) findViewById(R.id.tv_package);
		// Opensale 1 takes the package from the central list as ProductInfo and formats price and
		// period via ApplyUtil.getPackage; any other value uses the plain package list as
		// ServiceProduct and shows its raw price. In both cases getChoosePackages is the list
		// index.
		if (orderParam.getOpensale()== 1) {
			if (orderParam.getCentralPackagesList() != null) {
				ProductInfo package1 = (ProductInfo) orderParam.getCentralPackagesList().get(orderParam.getChoosePackages());
				String splice = ApplyUtil.getPackage(package1.getPrice(), package1.getPeriod());
				packageTextView.setText(package1.getName()+"："+splice);
			} else {
				Log.i("tv_package", "套餐列表为空");
			}
		}else {
			if (orderParam.getPackagesList() != null) {
				ServiceProduct package1 = (ServiceProduct) orderParam.getPackagesList().get(orderParam.getChoosePackages());
				packageTextView.setText(package1.getName()+"："+package1.getPrice());
			}else {
				Log.i("tv_package", "套餐列表为空");
			}
		}
        Button startUseBtn = (Button) findViewById(R.id.start_use);//开始使用
        startUseBtn.setOnClickListener(new StartUseClickListener(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	       // The first back press returns true without acting, so the user cannot leave this
	       // screen with back; repeats and other keys go to the default.
	       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	           return true;
	       } else {
	    	   return super.onKeyDown(keyCode, event);
	       } 
    }
    @Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
