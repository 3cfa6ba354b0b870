/*
 * Holds a version string, a description, a url and a boxed Double appsize; appsize reads as null
 * when absent, and nothing here compares versions or checks the url, so any such check is left to
 * the code that reads the object.
 */
package com.fendario.ssmn.message;

public final class UpdateInfo {

	private Double appsize;

	private String description;

	private String url;

	private String version;

	public final Double getAppsize() {
		return this.appsize;
	}

	public final String getDescription() {
		return this.description;
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setAppsize(Double appsize) {
		this.appsize = appsize;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setVersion(String version) {
		this.version = version;
	}
}
