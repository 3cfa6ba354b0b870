/*
 * Mutable holder for a single calling-address string, which is null until setCallingAddress is
 * called.
 */
package com.fendario.ssmn.setting.model;

public final class RestrictInfo {
    private String callingAddress;

    public final String getCallingAddress() {
        return this.callingAddress;
    }

    public final void setCallingAddress(String callingAddress) {
        this.callingAddress = callingAddress;
    }
}
