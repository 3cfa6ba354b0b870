/*
 * Runs on a worker thread to submit the verification. It posts the chosen photo as a file
 * parameter named file, together with an info field holding JSON of reqhead (built by ServerApi
 * for the identification action) and reqbody (userid, idcard, name). The response header's rcode
 * and diagnostic go to the activity's handler as a two-string array. An exception thrown inside
 * the request block instead sends an empty code and the exception text, so the status screen opens
 * in either case.
 */
package com.fendario.ssmn.auth;

import android.os.Message;

import com.fendario.ssmn.R;
import com.fendario.ssmn.a.BodyResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.FileParameter;
import com.caltario.http.HttpUtil;
import com.caltario.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UploadTask implements Runnable
{
	final RealNameAuthActivity activity;

	UploadTask(RealNameAuthActivity mainactivity)
	{
		activity = mainactivity;
	}

	@Override
	public final void run()
	{
		List params = new ArrayList();

		try
		{
			// If the file parameter can't be built, the post below still runs with an empty list.
			params.add(FileParameter.getFileParameter(activity, activity.imageUri, "file", System.currentTimeMillis() + ""));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Map<String, Object> header = ServerApi.getHeaderMap(activity, "identification");
		// 实名认证请求体
		Map<String, Object> body = new HashMap<String, Object>();

		body.put("userid", activity.loginModel.getUserid());
		body.put("idcard", activity.idCard);
		body.put("name", activity.name);


		Map<String, Object> map = new HashMap<String, Object>();
		map.put("reqhead", header);
		map.put("reqbody", body);

		try
		{
			String content = JsonUtil.serialize(map);

			HashMap<String, String> reqParams = new HashMap<String, String>();
			reqParams.put("info", content);
			String value = HttpUtil.httpPost(activity.getString(R.string.server_upload_url), params, reqParams, "UTF-8");

			// Any exception from parsing the response or from the header check is reported by the
			// catch below.
			ResponseHeader responseHeader = ((BodyResponse) ServerApi.getResponse(value, BodyResponse.class)).getHeader();
			ServerApi.headerValidatorNull(activity, responseHeader);

			String rcode = responseHeader.getRcode();
			String des = responseHeader.getDiagnostic();

			// Sent when nothing above threw; otherwise the catch below sends the error. The handler
			// processes it on the main thread.
			Message msgTemp = activity.handler.obtainMessage();
			msgTemp.obj = new String[] { rcode, des };
			activity.handler.sendMessage(msgTemp);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Message msgErr = activity.handler.obtainMessage();
			msgErr.obj = new String[] { "", e.toString() };
			activity.handler.sendMessage(msgErr);
		}
	}
}
