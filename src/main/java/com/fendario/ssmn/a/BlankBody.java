/*
 * Field-less body type that gives a response a body object carrying no data.
 */
package com.fendario.ssmn.a;

public final class BlankBody {
	public BlankBody() {
	}
}
