package com.fendario.ssmn.auth;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * Runs on the main thread. msg.obj is the map from IdentityChecker.checkIdentity.
 */
final class IdentityStatusHandler implements Handler.Callback
{
	final AuthValidateStatusActivity activity;

	IdentityStatusHandler(AuthValidateStatusActivity activity_)
	{
		activity = activity_;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean handleMessage(Message msg)
	{
		activity.identityResult = (Map<String, Object>) msg.obj;
		activity.showStatus();
		return true;
	}
}
