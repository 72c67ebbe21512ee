/*
 * Lists gallery albums as cells with a thumbnail and a title in a RecyclerView, and hands a tapped
 * album to the onTap callback. Each cell is inflated from its binding. On bind, the holder loads
 * the album image with Picasso and sets the title in the configured font. setGalleries replaces
 * the list that the count and binding read.
 */
package app.ui;

import app.binding.GalleryThumbnailBinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.gallery.model.GalleryAlbum;

import ba.localpoint.App;

import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Adapter for gallery list
 *
 * @param galleries the galleries
 *
 * @param onTap callback for gallery selection
 */
public final class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.GalleryViewHolder>
{
    /**
     * Kept as given rather than copied, so getItemCount and binding see whatever the caller's list
     * holds at the time.
     */
    private ArrayList<GalleryAlbum>  galleries;
    private final Function1<GalleryAlbum, Unit> onTapListener;

    public GalleryListAdapter(ArrayList<GalleryAlbum> galleries, Function1<? super GalleryAlbum, Unit> onTap) {
        Intrinsics.checkNotNullParameter(galleries, "galleries");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.galleries = galleries;
        this.onTapListener = (Function1<GalleryAlbum, Unit>)onTap;
    }

    /**
     * Receives the album captured at bind time, so a tap reports the album the cell shows even if
     * the list has changed since.
     */
    private static void handleClick(GalleryListAdapter this$0, GalleryAlbum gallery, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(gallery, "$gallery");
        this$0.onTapListener.invoke(gallery);
    }

    @Override
    public int getItemCount() {
        return this.galleries.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GalleryAlbum gallery = this.galleries.get(position);
        Intrinsics.checkNotNullExpressionValue(gallery, "get(...)");
        holder.bind(gallery);
        // The listener is reset on every bind, so a recycled cell reports the album it now shows.
        holder.itemView.setOnClickListener(v -> handleClick(this, gallery, v));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the cell to the parent itself.
        GalleryThumbnailBinding galleryThumbnailBinding = GalleryThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(galleryThumbnailBinding, "inflate(...)");
        return new GalleryViewHolder(galleryThumbnailBinding);
    }

    /**
     * ViewHolder for gallery cell
     *
     * @property binding view binding
     */
    public static final class GalleryViewHolder extends RecyclerView.ViewHolder
    {
        private final GalleryThumbnailBinding binding;

        public GalleryViewHolder(GalleryThumbnailBinding viewBinding) {
            // Java requires super to run first, so a null binding fails on getRoot before the null
            // check is reached.
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
        }

        public final void bind(GalleryAlbum gallery) {
            Intrinsics.checkNotNullParameter(gallery, "gallery");

            // Load the thumbnail only when an image is set
            if((gallery.getImageUri().length() > 0)) {
                Picasso.get().load(gallery.getImageUri()).into(this.binding.thumbnail);
            } else {
                // Cancelling first stops a load from an earlier bind from filling this cell later,
                // and clearing the drawable removes the old image.
                Picasso.get().cancelRequest(this.binding.thumbnail);
                this.binding.thumbnail.setImageDrawable(null);
            }

            this.binding.title.setText(gallery.getTitle());
            // The typeface is loaded on every bind from fonts/ plus the configured font name; a
            // font name of Serif.ttf gives fonts/Serif.ttf.
            this.binding.title.setTypeface(Typeface.createFromAsset(App.Companion.getInstance().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
        }
    }

    /**
     * Only the reference changes: getItemCount reads the new list right away, and the shown cells
     * change once the RecyclerView is notified.
     */
    public final void setGalleries(ArrayList<GalleryAlbum> albums) {
        Intrinsics.checkNotNullParameter(albums, "<set-?>");
        this.galleries = albums;
    }
}
