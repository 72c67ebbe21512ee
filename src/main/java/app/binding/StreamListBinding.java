package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.CustomTextView;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.fragment_stream_list} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class StreamListBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The CustomTextView to display when there are no articles.
     */
    @NonNull
    public final CustomTextView noArticlesView;
    /**
     * The RecyclerView to display the list of articles.
     */
    public final RecyclerView streamList;
    /**
     * The ProgressBar to display during the loading of the articles.
     */
    public final ProgressBar streamProgressBar;
    /**
     * The SwipeRefreshLayout to enable pull-to-refresh functionality.
     */
    public final SwipeRefreshLayout swipeContainer;
    
    /**
     * Private constructor for this binding class.
     *
     * @param rootView           the root view of this binding
     * @param noArticlesView     the {@link CustomTextView} to display when there are no articles
     * @param streamList         the {@link RecyclerView} to display the list of articles
     * @param streamProgressBar  the {@link ProgressBar} to display during the loading of the articles
     * @param swipeContainer     the {@link SwipeRefreshLayout} to enable pull-to-refresh functionality
     */
    private StreamListBinding(@NonNull FrameLayout rootView,
                              @NonNull CustomTextView noArticlesView,
                              @NonNull RecyclerView streamList,
                              @NonNull ProgressBar streamProgressBar,
                              @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.noArticlesView = noArticlesView;
        this.streamList = streamList;
        this.streamProgressBar = streamProgressBar;
        this.swipeContainer = swipeContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link StreamListBinding} using the provided
     * {@link LayoutInflater}, optionally attaching it to the given {@link
     * ViewGroup} parent.
     *
     * @param inflater the LayoutInflater used to inflate the layout
     * @param parent   the parent ViewGroup to attach the inflated layout to (optional)
     * @param attachToParent whether to attach the inflated layout to the parent ViewGroup
     * @return the inflated StreamListBinding instance
     */

    @NonNull
    public static StreamListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached so the parent's layout params apply without
        // adding it; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_stream_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view can leave an unusable root already
        // added to the parent.
        return bind(root);
    }

    /**
     * Binds the provided {@link View} to the {@code R.layout.fragment_stream_list} layout
     * and creates a new instance of {@link StreamListBinding}.
     *
     * @param rootView the root view of the layout to be bound
     * @return the newly created StreamListBinding instance
     * @throws NullPointerException if any of the required views are missing
     */
    @NonNull
    public static StreamListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // Views are looked up in field order, so the error always names the first missing ID, not
        // every missing one.
        missingId:
        {
            id = R.id.no_articles_view;
            CustomTextView noArticlesView = ViewBindings.findChildViewById(rootView, id);
            if (noArticlesView == null) {
                break missingId;
            }

            id = R.id.stream_list;
            RecyclerView streamList = ViewBindings.findChildViewById(rootView, id);
            if (streamList == null) {
                break missingId;
            }

            id = R.id.stream_progressBar;
            ProgressBar streamProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (streamProgressBar == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new StreamListBinding((FrameLayout) rootView, noArticlesView, streamList,
                    streamProgressBar, swipeContainer);
        }
        // Reached only by a break, so id holds the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name of the missing ID goes into the message so a layout mismatch can be
        // traced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
