/*
 * Shows the comment list for one article and the button that opens the comment form. newInstance
 * stores articleId and the comments mode in fields, and onSaveInstanceState writes them out so a
 * recreated fragment can read them back in onActivityCreated. onActivityCreated gets a
 * fragment-scoped CommentsViewModel, attaches its adapter, observes the comments and loading
 * LiveData to toggle the empty text and progress bar, then starts the load. The binding lives only
 * from onCreateView to onDestroyView. Any code that reads the view must run within that span.
 */
package ba.localpoint.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentsFragmentBinding;
import app.config.AppConfig;
import app.strings.LocalizedStrings;
import article.CommentsMode;
import viewmodel.CommentsViewModel;
import comment.model.Comment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CommentsFragment extends Fragment {
    /**
     * Holds the factory, so callers build the fragment with both values set before it is attached.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private CommentsFragmentBinding binding;
    private CommentsViewModel viewModel;
    private String articleId = "";
    private CommentsMode commentStatus;

    public CommentsFragment() {
        // DISABLED stays in effect until newInstance or restored state replaces it.
        this.commentStatus = CommentsMode.DISABLED;
    }

    /**
     * Throws a NullPointerException when called while no view exists, that is before onCreateView
     * or after onDestroyView.
     */
    private final CommentsFragmentBinding getBinding() {
        CommentsFragmentBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * Redraws the whole list first, then sets the empty text from the current comments value. A
     * non-empty list hides it and an empty list shows the localized no-comments text. A null
     * value, before anything has loaded, leaves the visibility as it was.
     */
    private final void updateEmptyView() {
        RecyclerView.Adapter listAdapter = this.getBinding().commentsList.getAdapter();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        CommentsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentViewModel = null;
        }

        ArrayList<Comment> comments = (ArrayList)currentViewModel.getComments().getValue();
        Boolean isEmpty;
        if (comments != null) {
            isEmpty = comments.isEmpty();
        } else {
            isEmpty = null;
        }

        if (Intrinsics.areEqual(isEmpty, false)) {
            this.getBinding().emptyText.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(isEmpty, true)) {
            this.getBinding().emptyText.setVisibility(View.VISIBLE);
            this.getBinding().emptyText.setText((CharSequence)LocalizedStrings.INSTANCE.getNoComments());
        }

    }

    /**
     * Adapter creation is left to the view model. The fragment must be attached here, since a null
     * context fails the check below.
     */
    private final void setupCommentList() {
        CommentsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentViewModel = null;
        }

        RecyclerView commentsList = this.getBinding().commentsList;
        Intrinsics.checkNotNullExpressionValue(commentsList, "commentsList");
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        currentViewModel.setupAdapter(commentsList, context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // These keys are read back in onActivityCreated. Without them a recreated fragment, built
        // by the no-argument constructor, would fall back to "" and DISABLED.
        outState.putString("articleId", this.articleId);
        // The mode is stored as its int value and turned back into a mode with fromValue on
        // restore.
        outState.putInt("commentStatus", this.commentStatus.getValue());
    }

    public final void setArticleId(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "<set-?>");
        this.articleId = articleId;
    }

    public final void setCommentStatus(CommentsMode commentStatus) {
        Intrinsics.checkNotNullParameter(commentStatus, "<set-?>");
        this.commentStatus = commentStatus;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment. It survives
        // configuration changes but is not the instance CreateCommentActivity obtains for itself.
        ViewModel provided = ViewModelProviders.of((Fragment)this).get(CommentsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "of(this).get(CommentsViewModel::class.java)");
        this.viewModel = (CommentsViewModel)provided;
        // This must follow the assignment above, because setupCommentList reads viewModel.
        this.setupCommentList();
        CommentsMode restoredStatus;
        // Saved state wins over the fields, because after recreation the fields hold only their
        // constructor defaults.
        if (savedInstanceState != null) {
            String savedArticleId = savedInstanceState.getString("articleId");
            String restoredArticleId = savedArticleId;
            if (savedArticleId == null) {
                restoredArticleId = "";
            } else {
                Intrinsics.checkNotNull(savedArticleId);
            }

            this.articleId = restoredArticleId;
            // A missing key reads as 0 and goes through fromValue.
            restoredStatus = CommentsMode.Companion.fromValue(savedInstanceState.getInt("commentStatus"));
        } else {
            restoredStatus = this.commentStatus;
        }

        this.commentStatus = restoredStatus;
        CommentsViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            currentViewModel = null;
        }

        // The article id is set before the observers and loadComments, so the load targets this
        // article.
        currentViewModel.setArticleId(this.articleId);
        currentViewModel.getComments().observe((androidx.lifecycle.LifecycleOwner)this, it -> this.updateEmptyView());
        // While loading, the empty text is hidden and the spinner shown. When loading ends only
        // the spinner is hidden, and the comments observer decides whether the empty text returns.
        currentViewModel.getLoading().observe((androidx.lifecycle.LifecycleOwner)this, it -> {
            Boolean loading = (Boolean)it;
            if (Intrinsics.areEqual(loading, true)) {
                this.getBinding().emptyText.setVisibility(View.GONE);
                this.getBinding().progressBar.setVisibility(View.VISIBLE);
            } else if (Intrinsics.areEqual(loading, false)) {
                this.getBinding().progressBar.setVisibility(View.GONE);
            }
        });
        currentViewModel.loadComments();
        FloatingActionButton createButton = this.getBinding().createCommentButton;
        createButton.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only the article id is passed. The mode stays with this fragment.
                Intent intent = new Intent(CommentsFragment.this.getActivity(), CreateCommentActivity.class);
                intent.putExtra("articleId", CommentsFragment.this.articleId);
                Activity activity = CommentsFragment.this.getActivity();
                // getActivity() returns null once the fragment is detached, and then the click
                // does nothing.
                if (activity != null) {
                    activity.startActivity(intent);
                }

            }
        }));
        AppConfig config = AppConfig.INSTANCE;
        // Color.parseColor throws IllegalArgumentException if the configured accent string cannot
        // be parsed.
        createButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(config.getUi().getAccentColor())));
        this.getBinding().progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(config.getUi().getAccentColor())));
        // Only READONLY hides the button. Every other mode, including the DISABLED default, shows
        // it.
        switch (this.commentStatus) {
            case READONLY:
                this.getBinding().createCommentButton.hide();
                break;
            default:
                this.getBinding().createCommentButton.show();
                break;
        }

    }

    /**
     * The view-model check covers a resume before onActivityCreated has run. The value check skips
     * a reload while comments holds no value yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Back from CreateCommentActivity after a first load: reload so a posted comment is listed.
        if (this.viewModel != null && this.viewModel.getComments().getValue() != null) {
            this.viewModel.loadComments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.binding = CommentsFragmentBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view tree while the fragment itself stays alive, for
        // example on the back stack. getBinding throws until the next onCreateView.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The values go into fields rather than an arguments Bundle, so they outlive recreation
         * only through onSaveInstanceState.
         */
        public final CommentsFragment newInstance(String articleId, CommentsMode commentStatus) {
            Intrinsics.checkNotNullParameter(articleId, "articleId");
            Intrinsics.checkNotNullParameter(commentStatus, "commentStatus");
            CommentsFragment fragment = new CommentsFragment();
            fragment.setArticleId(articleId);
            fragment.setCommentStatus(commentStatus);
            return fragment;
        }
    }
}
