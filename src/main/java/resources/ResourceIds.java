/*
 * Holds two integer resource identifiers as compile-time constants.
 */
package resources;

public final class ResourceIds {
    public static final int firstResId = 2130903083;
    public static final int secondResId = 2130903529;
}
