// Stand-in for the Amplitude analytics client: user properties to identify a user with.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, boolean value) {
        properties.put(property, value);
        return this;
    }

    public Identify set(String property, String value) {
        properties.put(property, value);
        return this;
    }
}
