package com.fendario.ssmn.message;

import java.util.List;

import com.fendario.ssmn.setting.model.RestrictInfo;

/**
 * Holds entries of the same type as the restriction list, typed as List rather than ArrayList.
 */
public final class ErrorList {

	private List<RestrictInfo> errorList;

	public final List<RestrictInfo> getErrorList() {
		return this.errorList;
	}

	public final void setErrorList(List<RestrictInfo> errorList) {
		this.errorList = errorList;
	}
}
