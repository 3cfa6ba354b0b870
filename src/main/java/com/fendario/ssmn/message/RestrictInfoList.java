/*
 * Wraps an ArrayList of RestrictInfo entries; the setter takes the concrete ArrayList type and
 * stores the caller's list itself, not a copy.
 */
package com.fendario.ssmn.message;

import java.util.ArrayList;

import com.fendario.ssmn.setting.model.RestrictInfo;

public final class RestrictInfoList {

	private ArrayList<RestrictInfo> restrictInfoList;

	public final ArrayList<RestrictInfo> getRestrictInfoList() {
		return this.restrictInfoList;
	}

	public final void setRestrictInfoList(ArrayList<RestrictInfo> RestrictInfoList) {
		this.restrictInfoList = RestrictInfoList;
	}
}
