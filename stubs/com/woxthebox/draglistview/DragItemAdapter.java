// Stand-in for com.woxthebox:draglistview, which no registry here serves: the adapter half, holding
// the item list and moving items when DragListView drags them.
package com.woxthebox.draglistview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> itemList = new ArrayList<>();
    DragListView dragListView;

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    public abstract long getUniqueItemId(int position);

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void changeItemPosition(int fromPos, int toPos) {
        if (fromPos == toPos || fromPos < 0 || toPos < 0 || fromPos >= itemList.size() || toPos >= itemList.size()) {
            return;
        }
        itemList.add(toPos, itemList.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.adapter = this;
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        DragItemAdapter<?, ?> adapter;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            // Touching the handle starts a drag, as in the library.
            itemView.findViewById(handleResId).setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter != null && adapter.dragListView != null) {
                    adapter.dragListView.startDrag(this);
                }
                return false;
            });
            if (dragOnLongPress) {
                itemView.setOnLongClickListener(v -> {
                    if (adapter != null && adapter.dragListView != null) {
                        adapter.dragListView.startDrag(this);
                        return true;
                    }
                    return false;
                });
            }
        }
    }
}
