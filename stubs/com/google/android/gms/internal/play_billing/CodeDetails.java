// Stand-in for Play Billing's internal log record that holds a single code (the library can't be
// had here).
package com.google.android.gms.internal.play_billing;

public final class CodeDetails {
    private final int code;

    private CodeDetails(int code) {
        this.code = code;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCode() {
        return code;
    }

    public static final class Builder {
        private int code;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public CodeDetails build() {
            return new CodeDetails(code);
        }
    }
}
