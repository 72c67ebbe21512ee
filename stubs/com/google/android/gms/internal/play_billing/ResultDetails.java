// Stand-in for Play Billing's internal log record of a billing result (the library can't be had
// here): response code, debug message and the subtype of the call.
package com.google.android.gms.internal.play_billing;

public final class ResultDetails {
    private final int responseCode;
    private final String debugMessage;
    private final int subtype;

    private ResultDetails(int responseCode, String debugMessage, int subtype) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.subtype = subtype;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public int getSubtype() {
        return subtype;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";
        private int subtype;

        public Builder setResponseCode(int code) {
            responseCode = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            debugMessage = message;
            return this;
        }

        public Builder setSubtype(int value) {
            subtype = value;
            return this;
        }

        public ResultDetails build() {
            return new ResultDetails(responseCode, debugMessage, subtype);
        }
    }
}
