/*
 * Field-less body type with only a no-argument constructor, so its instances carry no data.
 */
package com.fendario.ssmn.a;

public final class NoDataBody {
	public NoDataBody() {
	}
}
