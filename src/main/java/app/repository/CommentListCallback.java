/*
 * Forwards a parsed comment list to the caller's callback unchanged, adapting the callback's
 * wildcard type through an unchecked cast. A null list fails the non-null check in onComments, so
 * the callback is not run for it.
 */
package app.repository;

import comment.model.Comment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;

final class CommentListCallback extends Lambda<Unit> implements Function1<ArrayList<Comment>, Unit> {
    final Function1<ArrayList<Comment>, Unit> callback;

    @SuppressWarnings("unchecked")
    CommentListCallback(Function1<? super ArrayList<Comment>, Unit> callback) {
        super(1);
        this.callback = (Function1<ArrayList<Comment>, Unit>) (Function1) callback;
    }

    @Override
    public Unit invoke(ArrayList<Comment> arrayList) {
        onComments(arrayList);
        return Unit.INSTANCE;
    }

    public final void onComments(ArrayList<Comment> comments) {
        Intrinsics.checkNotNullParameter(comments, "comments");
        this.callback.invoke(comments);
    }
}
