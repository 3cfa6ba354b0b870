package com.fendario.ssmn.login.account;

import java.io.Serializable;

/**
 * 登录过程中的内存变更管理对象
 * 
 */
public final class LoginStatus implements Serializable
{

	/** 
	 *@return the msisdn
	 */
	public String getMsisdn() 
	{
		return msisdn;
	}
	/** 
	 *@return the logined
	 */
	public boolean isLogined() 
	{
		return logined;
	}
	/** 
	 *@param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) 
	{
		this.msisdn = msisdn;
	}
	/** 
	 *@param logined the logined to set
	 */
	public void setLogined(boolean logined) 
	{
		this.logined = logined;
	}

	/**
	 * No serialVersionUID is declared, so changing the fields breaks deserialization of instances
	 * stored earlier.
	 */
	private String msisdn;
	
	/**
	 * This is false until setLogined(true) is called.
	 */
	private boolean logined;
	
}
