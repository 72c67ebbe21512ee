package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.localpoint.view.article.ArticleCommentFAB;
import ba.localpoint.view.article.ArticleDecreaseTextFAB;
import ba.localpoint.view.article.ArticleIncreaseTextFAB;
import ba.localpoint.view.article.ArticlePageBottomView;
import ba.localpoint.view.article.ArticlePageFAB;
import ba.localpoint.view.article.ArticleShareFAB;

import ch.wynentalerblatt.R;

/**
 * A view binding class for the {@code R.layout.article_fragment} layout.
 * <p>
 * It contains references to the views of the layout and provides methods to
 * bind and inflate the views.
 * This class is used to support view binding, which enables type-safe
 * access to the views and their hierarchy.
 */
public final class ArticleFragmentBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The bottom bar view.
     */
    public final ArticlePageBottomView bottomBar;
    /**
     * The container list for the article view.
     */
    public final RecyclerView containerList;
    /**
     * The article page floating action button.
     */
    public final ArticlePageFAB articleFab;
    /**
     * The floating action button for the comments.
     */
    public final ArticleCommentFAB commentFab;
    /**
     * The floating action button to decrease the text size.
     */
    public final ArticleDecreaseTextFAB decreaseTextFab;
    /**
     * The divider view.
     */
    public final View divider;
    /**
     * The floating action button to increase the text size.
     */
    public final ArticleIncreaseTextFAB increaseTextFab;
    /**
     * The floating action button to share the article.
     */
    public final ArticleShareFAB shareFab;
    /**
     * The frame layout for the subscription popup.
     */
    public final FrameLayout subscriptionPopupFrame;
    
    /**
     * Private constructor for this binding class.
     *
     * @param rootView the root view of this binding
     * @param bottomBar the {@link ArticlePageBottomView} view
     * @param containerList the {@link RecyclerView} to display the article content
     * @param articleFab the {@link ArticlePageFAB} floating action button
     * @param commentFab the {@link ArticleCommentFAB} floating action button
     * @param decreaseTextFab the {@link ArticleDecreaseTextFAB} floating action button
     * @param divider the {@link View} divider view
     * @param increaseTextFab the {@link ArticleIncreaseTextFAB} floating action button
     * @param shareFab the {@link ArticleShareFAB} floating action button
     * @param subscriptionPopupFrame the {@link FrameLayout} for the subscription popup frame
     */
    private ArticleFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ArticlePageBottomView bottomBar,
            @NonNull RecyclerView containerList, @NonNull ArticlePageFAB articleFab,
            @NonNull ArticleCommentFAB commentFab, @NonNull ArticleDecreaseTextFAB decreaseTextFab,
            @NonNull View divider, @NonNull ArticleIncreaseTextFAB increaseTextFab,
            @NonNull ArticleShareFAB shareFab, @NonNull FrameLayout subscriptionPopupFrame) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.containerList = containerList;
        this.articleFab = articleFab;
        this.commentFab = commentFab;
        this.decreaseTextFab = decreaseTextFab;
        this.divider = divider;
        this.increaseTextFab = increaseTextFab;
        this.shareFab = shareFab;
        this.subscriptionPopupFrame = subscriptionPopupFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for the ArticleFragmentBinding.
     *
     * @param inflater the layout inflater to use
     * @return the inflated ArticleFragmentBinding
     */
    @NonNull
    public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached; it is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.article_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds all nine required views of the article layout; a single missing one makes the bind
     * throw.
     */
    @NonNull
    public static ArticleFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, keeping its ID for the error.
        int id;
        // The lookup order sets which ID is reported when several views are missing.
        missingId:
        {
            id = R.id.article_bottom_bar;
            ArticlePageBottomView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.article_container_list;
            RecyclerView containerList = ViewBindings.findChildViewById(rootView, id);
            if (containerList == null) {
                break missingId;
            }

            id = R.id.article_fab;
            ArticlePageFAB articleFab = ViewBindings.findChildViewById(rootView, id);
            if (articleFab == null) {
                break missingId;
            }

            id = R.id.comment_fab;
            ArticleCommentFAB commentFab = ViewBindings.findChildViewById(rootView, id);
            if (commentFab == null) {
                break missingId;
            }

            id = R.id.decrease_text_fab;
            ArticleDecreaseTextFAB decreaseTextFab = ViewBindings.findChildViewById(rootView, id);
            if (decreaseTextFab == null) {
                break missingId;
            }

            // The field divider is bound to the ID divider2.
            id = R.id.divider2;
            // Looked up as a plain View, so any view type with this ID satisfies the bind.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.increase_text_fab;
            ArticleIncreaseTextFAB increaseTextFab = ViewBindings.findChildViewById(rootView, id);
            if (increaseTextFab == null) {
                break missingId;
            }

            id = R.id.share_fab;
            ArticleShareFAB shareFab = ViewBindings.findChildViewById(rootView, id);
            if (shareFab == null) {
                break missingId;
            }

            id = R.id.subscription_popup_frame;
            FrameLayout subscriptionPopupFrame = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPopupFrame == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ArticleFragmentBinding((ConstraintLayout) rootView, bottomBar, containerList,
                    articleFab, commentFab, decreaseTextFab, divider, increaseTextFab, shareFab,
                    subscriptionPopupFrame);
        }
        // id is the ID set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
