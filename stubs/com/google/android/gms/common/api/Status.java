// Stands in for Play services' Status: a status code (d()) and an optional message (e()).
package com.google.android.gms.common.api;

public final class Status {
    private final int code;
    private final String message;

    public Status(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    public int d() {
        return code;
    }

    public String e() {
        return message;
    }
}
