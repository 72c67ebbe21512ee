// Stand-in for com.woxthebox:draglistview, which no registry here serves: a FrameLayout holding a
// RecyclerView whose items are dragged to a new place (ItemTouchHelper); the listener hears where
// a drag started and ended.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragListView extends FrameLayout {
    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragging(int itemPosition, float x, float y);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;
    private DragItemAdapter<?, ?> adapter;
    private DragListListener listener;
    private int dragStart = -1;
    private int dragPosition = -1;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                int toPosition = to.getAdapterPosition();
                adapter.changeItemPosition(from.getAdapterPosition(), toPosition);
                dragPosition = toPosition;
                if (listener != null) {
                    listener.onItemDragging(dragPosition, to.itemView.getX(), to.itemView.getY());
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(rv, viewHolder);
                if (dragStart != -1 && listener != null) {
                    listener.onItemDragEnded(dragStart, dragPosition);
                }
                dragStart = -1;
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    void startDrag(RecyclerView.ViewHolder holder) {
        dragStart = holder.getAdapterPosition();
        dragPosition = dragStart;
        if (listener != null) {
            listener.onItemDragStarted(dragStart);
        }
        touchHelper.startDrag(holder);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        adapter.dragListView = this;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    public void setDragListListener(DragListListener listener) {
        this.listener = listener;
    }
}
