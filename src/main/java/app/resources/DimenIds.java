/*
 * Single compile-time int constant, inlined into any class that reads it.
 */
package app.resources;

public final class DimenIds {
    public static final int dimenId = 2131165417;
}
