/*
 * Holds the comments of one article. loadComments fetches them through a CommentRepository, fills
 * the adapter that setupAdapter attaches to the RecyclerView, and publishes the list and a loading
 * flag as LiveData. postComment sends a new comment and reports whether it succeeded. setArticleId
 * is to be called before either of them, because each call builds a new repository from the id
 * held at that moment, and until then the id is empty.
 */
package viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.CommentRepository;
import app.support.CommentAdapter;

import comment.model.Comment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Comments of one article for CommentsFragment (list, loading state) and CreateCommentActivity
 * (posting). Replies are handed to the main thread, as they may arrive on a network thread.
 */
public final class CommentsViewModel extends ViewModel {
    private final MutableLiveData<ArrayList<Comment>> comments = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final CommentAdapter adapter = new CommentAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String articleId = "";

    public final MutableLiveData<ArrayList<Comment>> getComments() {
        return this.comments;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final void setArticleId(String articleId) {
        // A null id throws here, so the field never holds null.
        Intrinsics.checkNotNullParameter(articleId, "<set-?>");
        this.articleId = articleId;
    }

    public final void setupAdapter(RecyclerView list, Context context) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(this.adapter);
    }

    /** Loads the article's comments into the adapter; the fragment's observer refreshes the list. */
    public final void loadComments() {
        // setValue is only allowed on the main thread, so loadComments is to be called from it;
        // the flag stays true until the reply has been handled.
        this.loading.setValue(Boolean.TRUE);
        new CommentRepository(this.articleId).loadComments(list -> {
            this.mainHandler.post(() -> {
                // The adapter, the list and the flag change in one task on the main thread, so
                // loading only turns false once the list is already in the adapter.
                this.adapter.setComments(list);
                this.comments.setValue(list);
                this.loading.setValue(Boolean.FALSE);
            });
            return Unit.INSTANCE;
        });
    }

    public final void postComment(String text, String firstName, String lastName, String email, Function1<? super Boolean, Unit> completion) {
        new CommentRepository(this.articleId).postComment(text, firstName, lastName, email, success -> {
            // completion runs on the main thread, so a caller may update views in it; the
            // repository's callback itself returns at once.
            this.mainHandler.post(() -> completion.invoke(success));
            return Unit.INSTANCE;
        });
    }
}
