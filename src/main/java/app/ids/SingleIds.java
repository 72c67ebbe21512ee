/*
 * Holds one integer identifier as a compile-time constant.
 */
package app.ids;

public final class SingleIds {

	public static final int resourceId = 0x7f030218;

}
