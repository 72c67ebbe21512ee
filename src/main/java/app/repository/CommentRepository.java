/*
 * Loads and posts comments for one article id through ApiClient. Both methods wrap the caller's
 * completion in a local callback that turns the raw response string into the value the caller
 * expects: a comment list, or a flag telling whether the post succeeded.
 */
package app.repository;

import app.net.ApiClient;

import comment.model.Comment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import parsing.ArticleParser;

import kotlin.Unit;

public final class CommentRepository {
    private final String articleId;

    public CommentRepository(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        this.articleId = articleId;
    }

    public final void loadComments(final Function1<? super ArrayList<Comment>, Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        final class CommentsResponse extends Lambda<Unit> implements Function1<String, Unit> {
            CommentsResponse() {
                super(1);
            }

            @Override
            public Unit invoke(String str) {
                // A null response yields an empty list, so on this path the caller always gets a
                // list.
                if (str == null) {
                    completion.invoke(new ArrayList<Comment>());
                    return Unit.INSTANCE;
                }
                // A non-null response is parsed by ArticleParser, which reports its list through
                // CommentListCallback to the same completion.
                ArticleParser.Companion.parseComments(str, new CommentListCallback(completion));
                return Unit.INSTANCE;
            }
        }
        ApiClient.Companion.getInstance().fetchComments(this.articleId, new CommentsResponse());
    }

    public final void postComment(String text, String firstName, String lastName, String email, final Function1<? super Boolean, Unit> completion) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(completion, "completion");
        final class PostResponse extends Lambda<Unit> implements Function1<String, Unit> {
            PostResponse() {
                super(1);
            }

            @Override
            public Unit invoke(String str) {
                if (str != null) {
                    // Success means the response's last character is 2; a body ending in 2 gives
                    // true, one ending in 0 gives false, and an empty body makes last throw
                    // NoSuchElementException.
                    completion.invoke(Boolean.valueOf(Intrinsics.areEqual(String.valueOf(StringsKt.last(str)), "2")));
                } else {
                    // No response counts as a failed post.
                    completion.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        }
        ApiClient.Companion.getInstance().postComment(this.articleId, text, firstName, lastName, email, new PostResponse());
    }
}
