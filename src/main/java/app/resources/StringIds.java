/*
 * Two compile-time int constants, inlined into any code that reads them.
 */
package app.resources;

public final class StringIds {
    public static final int firstStringId = 2131755048;
    public static final int secondStringId = 2131755049;
}
