/*
 * Thread that posts user feedback to the server under the "feedback" action and reports through
 * the handler: arg1 0 when the response header's rcode is "0000", arg1 1 otherwise. The request
 * body carries the phone as msisdn, together with the content and the type.
 */
package com.fendario.ssmn.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.message.RawEnvelope;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.ServerApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送反馈信息
 *
 */
public final class SendFeedbackThread extends Thread{
	private String content ;
	private int type;
	private Context context;
	private Handler handler;
    private String phone;
    private String extra;
	
	public SendFeedbackThread(int type, String content, Context context, Handler handler, String phone, String extra){
		this.type = type;
		this.content = content;
		this.context = context;
		this.handler = handler;
		this.phone = phone;
		this.extra = extra;
	}
	
	/**
	 * Returns false for a missing header, for a code other than "0000", or for any exception; the
	 * exception is also passed to ErrorReporter and logged.
	 */
	private boolean sendFeedback(int type, String content, String phone){
		boolean ret = false;
		String response = "";
		try{
			Map<String, Object> jsonbody = new HashMap<String, Object>();
			jsonbody.put("msisdn", phone);
			jsonbody.put("content", content);
			jsonbody.put("type", type);
			 
			Map<String, Object> jsonreq = ServerApi.getHeaderMap(this.context, "feedback");
			response = ServerApi.sendRequest(this.context, jsonreq, jsonbody, "feedback");
			
			RawEnvelope mresponse = (RawEnvelope) ApiUtil.getResponse(response, RawEnvelope.class);

			ResponseHeader respHeader = mresponse.getHeader();
			if (respHeader != null) {
				ret = "0000".equals(respHeader.getRcode());
			}
        }catch(Exception e) {
        	ErrorReporter.regAndSendErrRec(this.context, ErrorLevel.ERROR_LEVEL_ERROR, e);
        	// String.valueOf turns a null exception message into the text "null".
        	Log.e("SendFeedbackThread", String.valueOf(e.getMessage()), e);
        }
		
		return ret;
	}
	
	@Override
	public void run(){
		boolean b = sendFeedback(this.type, this.content, this.phone);
		
		// obtainMessage returns a Message whose target is already this handler.
		Message msg = this.handler.obtainMessage();
		if(b){
			msg.arg1 = 0;
		}else{
			msg.arg1 = 1;
		}
		this.handler.sendMessage(msg);
	}

}
