/*
 * Wraps a Status in a checked exception whose message is the status's d() value, a colon, then e()
 * or an empty string when e() is null.
 */
package api;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception {
    @Deprecated
    protected final Status status;

    public ApiStatusException(final Status status) {
        super(status.d() + ": " + (status.e() != null ? status.e() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.d();
    }
}
