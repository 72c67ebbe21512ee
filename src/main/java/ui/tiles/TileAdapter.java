/*
 * Shows menu tiles as rows of a drag-reorderable list. Each row shows the tile title and a
 * checkmark for active tiles; active tiles also show a reorder handle when showIcon is set. A
 * click passes the tile to the click listener and then redraws the row.
 */
package ui.tiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.SettingsDrawerItemBinding;
import app.menu.MenuItem;

import com.woxthebox.draglistview.DragItemAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * TileAdapter binds the tiles to the items of a draggable list
 */
public final class TileAdapter extends DragItemAdapter<MenuItem, TileAdapter.TileViewHolder> {

    private boolean showIcon = true;
    private Function1<? super MenuItem, Unit> tileClickListener;

    /**
     * The item id is the tile's id parsed as a number
     *
     * @param position the position of the item
     * @return its id
     */
    @Override
    public long getUniqueItemId(int position) {
        // A non-numeric id makes Long.parseLong throw NumberFormatException, so tile ids must be
        // distinct decimal strings.
        return Long.parseLong(getItemList().get(position).getId());
    }

    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuItem tile = getItemList().get(position);
        holder.bind(tile, showIcon);
        holder.itemView.setOnClickListener((v) -> {
                if (tileClickListener != null) {
                    tileClickListener.invoke(tile);
                }
            // Rebinding after the listener shows any change it made to the tile, such as its
            // active flag.
            holder.bind(tile, showIcon);
        });
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingsDrawerItemBinding binding = SettingsDrawerItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new TileViewHolder(binding);
    }

    /**
     * Rows already bound keep their handle state until they are bound again.
     */
    public final void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public final void setTileClickListener(Function1<? super MenuItem, Unit> tileClickListener) {
        this.tileClickListener = tileClickListener;
    }

    public static final class TileViewHolder extends DragItemAdapter.ViewHolder {
        private final SettingsDrawerItemBinding binding;

        public TileViewHolder(SettingsDrawerItemBinding binding) {
            // The reorder image's id is given to the library as the drag handle.
            super(binding.getRoot(), binding.reorderImage.getId(), true);
            this.binding = binding;
        }

        /**
         * Inactive tiles hide both images, so only active tiles ever show the handle.
         */
        public final void bind(final MenuItem tile, boolean showIcon) {
            binding.titleText.setText(tile.getTitle());
            if (tile.isActive()) {
                binding.checkmarkImage.setVisibility(View.VISIBLE);
                if(showIcon) {
                    binding.reorderImage.setVisibility(View.VISIBLE);
                } else {
                    binding.reorderImage.setVisibility(View.GONE);
                }
            } else {
                binding.checkmarkImage.setVisibility(View.GONE);
                binding.reorderImage.setVisibility(View.GONE);
            }
        }
    }

}
