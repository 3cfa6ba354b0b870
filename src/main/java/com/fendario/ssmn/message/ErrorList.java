package com.fendario.ssmn.message;

import java.util.ArrayList;
import java.util.List;

import com.fendario.ssmn.setting.model.RestrictInfo;

/**
 * Holds entries of the same type as the restriction list (the numbers the server refused). JsonUtil
 * fills a list setter only through a concrete class, so the setter takes an ArrayList.
 */
public final class ErrorList {

	private List<RestrictInfo> errorList;

	public final List<RestrictInfo> getErrorList() {
		return this.errorList;
	}

	public final void setErrorList(ArrayList<RestrictInfo> errorList) {
		this.errorList = errorList;
	}
}
