/*
 * Shows a one-button screen whose click starts NotificationService through an explicit intent. The
 * activity keeps no state and does nothing else with the service.
 */
package com.caltario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fendario.ssmn.R;

public class NotificationAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activation);

		Button bt = (Button) findViewById(R.id.Button01);

		// Every tap calls startService again, and each call reaches the service's onStartCommand.
		bt.setOnClickListener(mStartListener);

	}

	private View.OnClickListener mStartListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Start the download service explicitly by its component.
			startService(new Intent(NotificationAct.this,
					NotificationService.class));
		}
	};

}
