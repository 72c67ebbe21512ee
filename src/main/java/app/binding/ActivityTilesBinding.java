/*
 * Binds the tiles screen: a ConstraintLayout root holding a DragListView, a ProgressBar and a
 * Toolbar. The inflate overloads inflate the layout and hand its root to bind. bind finds each
 * child in turn and either builds the binding or throws for the first id it cannot find. Fields
 * are final and public, so after construction callers reach the views directly without further
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.wynentalerblatt.R;

import com.woxthebox.draglistview.DragListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class designed to hold references to views for direct access to them for this View.
 */
public final class ActivityTilesBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private so the root can only be read, never replaced.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final DragListView tilesList;
    @NonNull
    public final ProgressBar tilesLoading;
    @NonNull
    public final Toolbar tilesToolbar;

    private ActivityTilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull DragListView tilesList,
            @NonNull ProgressBar tilesLoading,
            @NonNull Toolbar tilesToolbar) {
        this.rootView = rootView;
        this.tilesList = tilesList;
        this.tilesLoading = tilesLoading;
        this.tilesToolbar = tilesToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which suits setContentView-style use where the root is
        // installed by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTilesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflation never attaches by itself; the flag is applied by the addView below, which
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_tiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityTilesBinding bind(@NonNull View rootView) {
        // Looks up each required view; on the first missing one, breaks out with its id.
        int id;
        // id is assigned before every lookup so the code after the block can name the view that
        // failed; reordering lookups changes which id is reported when several are absent.
        missingId: {
            id = R.id.tiles_list;
            DragListView tilesList = ViewBindings.findChildViewById(rootView, id);
            if (tilesList == null) {
                break missingId;
            }

            id = R.id.tiles_loading;
            ProgressBar tilesLoading = ViewBindings.findChildViewById(rootView, id);
            if (tilesLoading == null) {
                break missingId;
            }

            id = R.id.tiles_toolbar;
            Toolbar tilesToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tilesToolbar == null) {
                break missingId;
            }

            // Only reached when all three lookups succeeded; the root cast fails with
            // ClassCastException for a non-ConstraintLayout root.
            return new ActivityTilesBinding((ConstraintLayout) rootView, tilesList, tilesLoading,
                    tilesToolbar);
        }
        // The resource name gives a readable id, for example <package>:id/tiles_loading when only
        // the progress bar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
