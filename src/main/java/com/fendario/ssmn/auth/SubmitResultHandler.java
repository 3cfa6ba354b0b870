package com.fendario.ssmn.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread. msg.obj is the String[]{rcode, des} built by UploadTask.
 */
final class SubmitResultHandler implements Handler.Callback
{
	final RealNameAuthActivity activity;

	SubmitResultHandler(RealNameAuthActivity activity_)
	{
		activity = activity_;
	}

	@Override
	public final boolean handleMessage(Message msg)
	{
		// Reached when the upload completed, and when it threw: then rcode is empty and des
		// holds the error.
		activity.progressDialog.dismiss();
		String[] rtResult = (String[]) msg.obj;

		Intent intent = new Intent(activity, AuthValidateStatusActivity.class);
		intent.putExtra("rcode", rtResult[0]);
		intent.putExtra("des", rtResult[1]);
		activity.startActivity(intent);
		// Finishing the form keeps Back from returning to it.
		activity.finish();

		return true;
	}
}
