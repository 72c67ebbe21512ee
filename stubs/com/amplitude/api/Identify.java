// Stand-in for the Amplitude analytics client: user properties to identify a user with.
package com.amplitude.api;

public class Identify {
    /**
     * Records nothing in this stub, unlike Amplitude's Identify.
     */
    public Identify set(String property, boolean value) {
        return this;
    }

    public Identify set(String property, String value) {
        return this;
    }
}
