// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services): the outcome of an
// availability check or a client connection, as an error code.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
