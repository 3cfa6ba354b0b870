/*
 * Plain checked exception with an optional detail message.
 */
package com.fendario.ssmn.setting;

public final class SettingException extends Exception{
	
	public SettingException() {
		
	}
	
	public SettingException(String msg) {
		super(msg);
	}
}
