// Stand-in for Play services' Status (Play services is not served on Maven Central): a status code
// and message; codes of 0 and below are successes, as in Play services. It is an app.api Result,
// the type the callbacks of app.api read.
package com.google.android.gms.common.api;

import app.api.Result;

public final class Status implements Result {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
