package app.resources;

/**
 * Meaningful only against the packaged resources; hand edits break lookups.
 */
public final class ViewIds {
    public static final int viewId = 2131361794;
}
