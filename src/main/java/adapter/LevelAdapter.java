/*
 * Turns a list into RecyclerView rows. Every row inflates the same layoutRes, and onBindViewHolder
 * hands the row's item and view to onBind. When onClick is set, it also wires a click listener on
 * the row. The list is kept by reference and its size is read on each getItemCount call, so edits
 * to it need RecyclerView notify calls.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Generic list adapter: inflates one item layout per item, hands each item and its view to the
 * binder, and reports clicks as (item, position, view).
 */
public final class LevelAdapter<T> extends RecyclerView.Adapter<LevelAdapter.Holder> {
    private final List<T> items;
    private final int layoutRes;
    private final Function3<? super T, ? super Integer, ? super View, Unit> onClick;
    private final Function2<? super T, ? super View, Unit> onBind;

    public LevelAdapter(List<T> items, @LayoutRes int layoutRes,
                        Function3<? super T, ? super Integer, ? super View, Unit> onClick,
                        Function2<? super T, ? super View, Unit> onBind) {
        this.items = items;
        this.layoutRes = layoutRes;
        this.onClick = onClick;
        this.onBind = onBind;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches rows itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        if (onClick != null) {
            // The item is fixed at bind time, but the position is read at click time, so it can be
            // RecyclerView.NO_POSITION once the row has been removed.
            holder.itemView.setOnClickListener(view -> onClick.invoke(item, holder.getAdapterPosition(), view));
        }
        onBind.invoke(item, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
