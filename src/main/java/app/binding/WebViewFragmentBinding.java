package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.fragment_web_view} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class WebViewFragmentBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The WebView to display web content.
     */
    public final WebView webView;
    /**
     * The ProgressBar to display while the web content is loading.
     */
    public final ProgressBar progressBar;
    
    /**
     * Private constructor for this binding class.
     *
     * @param rootView the root view of this binding
     * @param webView the {@link WebView} to display web content
     * @param progressBar the {@link ProgressBar} to display while the web content is loading
     */
    private WebViewFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * Inflates the layout for the WebViewFragmentBinding.
     *
     * @param inflater the layout inflater to use
     * @return the inflated WebViewFragmentBinding
     */
    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached; it is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout and returns a WebViewFragmentBinding.
     *
     * @param rootView the root view of the layout
     * @return a WebViewFragmentBinding object
     */
    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // The web view is checked first, so if both views are missing the error names web_view.
        missingId:
        {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.web_view_progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new WebViewFragmentBinding((FrameLayout) rootView, webView, progressBar);
        }
        // Reached only by a break, so id is the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
