package com.fendario.ssmn.message;

import java.util.ArrayList;
import java.util.List;

import com.fendario.ssmn.setting.model.RestrictInfo;

/**
 * Holds entries of the same type as the restriction list. JsonUtil fills a list only through a
 * setter that takes a concrete class, as RestrictInfoList's does.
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
