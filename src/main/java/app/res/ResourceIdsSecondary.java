/*
 * Holds one integer resource identifier, kept as a compile-time constant.
 */
package app.res;

public final class ResourceIdsSecondary {

    public static final int resId = 2131821081;

}
