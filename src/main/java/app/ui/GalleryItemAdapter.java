/*
 * Shows the items of one gallery album as thumbnail cells in a RecyclerView and reports a tapped
 * item together with its album. onCreateViewHolder inflates a cell from its binding.
 * onBindViewHolder has the holder load the thumbnail with Picasso and sets a click listener.
 * setGallery swaps the album that the count, binding and taps read from.
 */
package app.ui;

import app.binding.GalleryItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;

import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Adapter for gallery items
 *
 * @param gallery the gallery items belong to
 *
 * @param onTap callback for item selection
 */
public final class GalleryItemAdapter extends RecyclerView.Adapter<GalleryItemAdapter.ItemViewHolder>
{
    /**
     * Replaced through setGallery; the count, binding and taps all read whichever album is held at
     * the time of the call.
     */
    private GalleryAlbum gallery;
    private final Function2<GalleryAlbum, GalleryItem, Unit> onTapListener;

    public GalleryItemAdapter(GalleryAlbum gallery, Function2<? super GalleryAlbum, ? super GalleryItem, Unit> onTap) {
        Intrinsics.checkNotNullParameter(gallery, "gallery");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.gallery = gallery;
        this.onTapListener = (Function2<GalleryAlbum, GalleryItem, Unit>)onTap;
    }

    /**
     * Runs on a tap. It looks up the item at the position captured when the cell was bound, in the
     * album held at tap time, and passes both album and item to onTap.
     */
    private static void handleClick(GalleryItemAdapter this$0, int position, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function2<GalleryAlbum, GalleryItem, Unit> onTap = this$0.onTapListener;
        GalleryAlbum gallery = this$0.gallery;
        Object item = gallery.getItems().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        onTap.invoke(gallery, (GalleryItem)item);
    }

    @Override
    public int getItemCount() {
        return this.gallery.getItems().size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.gallery.getItems().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        holder.bind((GalleryItem)item);
        // A new listener is set on every bind, so a recycled cell reports its new position rather
        // than the old one.
        holder.itemView.setOnClickListener(v -> handleClick(this, position, v));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the cell to the parent itself.
        GalleryItemBinding binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    /**
     * ViewHolder for image cell
     *
     * @property binding view binding
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private final GalleryItemBinding binding;

        public ItemViewHolder(GalleryItemBinding viewBinding) {
            // Java requires super to run first, so a null binding fails on getRoot before the null
            // check is reached.
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final void bind(GalleryItem galleryItem) {
            Intrinsics.checkNotNullParameter(galleryItem, "galleryItem");
            // An empty thumbnail url skips loading and clears the cell, so a recycled cell shows no previous image.
            if((galleryItem.getThumbnailUrl().length() > 0)) {
                Picasso.get().load(galleryItem.getThumbnailUrl()).into(this.binding.galleryThumbnail);
            } else {
                // Cancelling first stops a load still running from an earlier bind from filling
                // this cell later.
                Picasso.get().cancelRequest(this.binding.galleryThumbnail);
                this.binding.galleryThumbnail.setImageDrawable(null);
            }
        }
    }

    /**
     * Only the reference changes; the cells show the new album once the RecyclerView is told that
     * its data changed.
     */
    public final void setGallery(GalleryAlbum gallery) {
        Intrinsics.checkNotNullParameter(gallery, "<set-?>");
        this.gallery = gallery;
    }
}
