/*
 * Four compile-time int constants, inlined at compile time into any code reading them.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawableIdOne = 2130837506;
    public static final int drawableIdThree = 2130837513;
    public static final int drawableIdTwo = 2130837507;
    public static final int drawableIdFour = 2130837514;
}
