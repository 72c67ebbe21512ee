/*
 * Immutable name and version pair; toString prints both, as in Feature{name=x, version=2}.
 */
package app.feature;

/**
 * A named, versioned API feature.
 */
public final class ApiFeature {
    private final String name;
    private final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
