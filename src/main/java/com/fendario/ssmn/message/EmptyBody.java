/*
 * Declares no fields; the envelopes whose reply has only a header use it as their body type.
 */
package com.fendario.ssmn.message;

public final class EmptyBody {

}
