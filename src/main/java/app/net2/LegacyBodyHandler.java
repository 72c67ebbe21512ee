/*
 * Deprecated contract to reset, check support for an integer code, and report a length.
 */
package app.net2;

@Deprecated
public interface LegacyBodyHandler {
    public void reset();

    public boolean supports(int code);

    public long getLength();
}
