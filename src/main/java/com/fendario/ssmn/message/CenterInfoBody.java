/*
 * Response body holding a PushItem list; the getter returns the very list passed to the setter, or
 * null until one is set.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

/**
 * 综合信息的包体
 * 
 */
public final class CenterInfoBody
{
	/**
	 * 中心信息
	 */
	private ArrayList<PushItem> centerList;

	public ArrayList<PushItem> getCenterList()
	{
		return centerList;
	}

	public void setCenterList(ArrayList<PushItem> centerList)
	{
		this.centerList = centerList;
	}
}
