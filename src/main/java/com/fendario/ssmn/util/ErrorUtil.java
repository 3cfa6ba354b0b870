/*
 * Error helpers that report an exception to ErrorReporter at error level and print its stack
 * trace; catchUtil also shows a long toast with the diagnostic text for code 9999.
 */
package com.fendario.ssmn.util;

import android.content.Context;
import android.widget.Toast;

import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;

/**
 * 异常处理类
 */
public final class ErrorUtil {
	
	public static void catchUtil(Context context,Exception e){
		ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
		e.printStackTrace();
		Toast.makeText(context, ApiUtil.getDiagnostic("9999"), Toast.LENGTH_LONG).show();
	}
	
	public static void catchUtil2(Context context,Exception e){
		ErrorReporter.regAndSendErrRec(context, ErrorLevel.ERROR_LEVEL_ERROR, e);
		e.printStackTrace();
	}

}
