/*
 * Gives typed access to three views of an inflated content_article_item row: a
 * PreventScrollTextView, a ProgressBar and a WebView, all of which must be present. bind finds
 * them in that order under the root and throws a NullPointerException naming the first absent id.
 * inflate only creates the row and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.custom.PreventScrollTextView;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.content_article_item} layout: the article's HTML
 * text row.
 */
public final class ContentArticleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PreventScrollTextView articleContentView;
    @NonNull
    public final ProgressBar articleLoadingView;
    @NonNull
    public final WebView webView;

    private ContentArticleItemBinding(@NonNull LinearLayout rootView,
            @NonNull PreventScrollTextView articleContentView, @NonNull ProgressBar articleLoadingView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.articleContentView = articleContentView;
        this.articleLoadingView = articleLoadingView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the row is added here only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.content_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentArticleItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this labelled block skips the return, so reaching the code after it means
        // a lookup failed and id holds that lookup's id. For example, id is R.id.web_view when
        // only the WebView is absent.
        missingId:
        {
            id = R.id.article_content_view;
            PreventScrollTextView articleContentView = ViewBindings.findChildViewById(rootView, id);
            if (articleContentView == null) {
                break missingId;
            }
            id = R.id.article_loading_view;
            ProgressBar articleLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (articleLoadingView == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Throws ClassCastException if the row's root is not a LinearLayout.
            return new ContentArticleItemBinding((LinearLayout) rootView, articleContentView,
                    articleLoadingView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
