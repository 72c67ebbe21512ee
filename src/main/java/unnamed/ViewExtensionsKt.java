/*
 * Static helpers for Context and RecyclerView: convert a dimension resource to whole pixels, map a
 * touch event to the adapter position of the row under it, and test whether an adapter has no
 * items.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final int dimenToPixels(Context context, int dimenRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // getDimensionPixelSize rounds to whole pixels, for example 10dp at density 2.625 gives
        // 26.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static final int findChildPosition(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childView == null) {
            // -1 means the touch point lies outside every child, such as in padding or empty space
            // below the last row.
            return -1;
        }
        // Can also return RecyclerView.NO_POSITION, which is -1, for a child that is not bound to
        // an adapter position.
        return recyclerView.getChildAdapterPosition(childView);
    }

    public static final boolean isAdapterEmpty(RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<this>");
        return adapter.getItemCount() == 0;
    }
}
