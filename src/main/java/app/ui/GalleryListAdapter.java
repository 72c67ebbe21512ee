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

import fe.l_2;

import ge.k_2;

import java.util.ArrayList;

import sd.u_2;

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
     * Not final: setGalleries swaps the whole list without notifying, so callers must refresh the
     * adapter after replacing it.
     */
    private ArrayList<GalleryAlbum>  galleries;
    private final l_2<GalleryAlbum, u_2> onTapListener;

    /**
     * Both arguments are checked non-null on entry; a null fails here rather than at first bind.
     */
    public GalleryListAdapter(ArrayList<GalleryAlbum> galleries, l_2<? super GalleryAlbum, u_2> onTap) {
        k_2.f(galleries, "galleries");
        k_2.f(onTap, "onTap");
        this.galleries = galleries;
        this.onTapListener = (l_2<GalleryAlbum, u_2>)onTap;
    }

    /**
     * Forwards the tapped album captured at bind time to the tap callback.
     */
    private static void handleClick(GalleryListAdapter this$0, GalleryAlbum gallery, View v) {
        k_2.f(this$0, "this$0");
        k_2.f(gallery, "$gallery");
        this$0.onTapListener.invoke(gallery);
    }

    @Override
    public int getItemCount() {
        return this.galleries.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        k_2.f(holder, "holder");
        // Position must be within the current list; the list is read live, so it must match
        // getItemCount.
        GalleryAlbum gallery = this.galleries.get(position);
        k_2.e(gallery, "get(...)");
        GalleryAlbum galleryAlbum = gallery;
        holder.bind(galleryAlbum);
        final GalleryAlbum gallery2 = galleryAlbum;
        // The listener is replaced on every bind so a recycled row reports its current album, not
        // the one it first showed.
        holder.itemView.setOnClickListener(v -> handleClick(this, gallery2, v));
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k_2.f(parent, "parent");
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        GalleryThumbnailBinding galleryThumbnailBinding = (GalleryThumbnailBinding)GalleryThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        k_2.e(galleryThumbnailBinding, "inflate(...)");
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
            k_2.f(viewBinding, "viewBinding");
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        /**
         * Sets the thumbnail and the title with the configured font.
         */
        public final void bind(GalleryAlbum gallery) {
            k_2.f(gallery, "gallery");

            // Load the thumbnail only when an image is set
            if((gallery.getImageUri().length() > 0)) {
                Picasso.get().load(gallery.getImageUri()).into(this.binding.thumbnail);
            }

            this.binding.title.setText(gallery.getTitle());
            // A new typeface is created from assets on each bind; the font file name comes from
            // app configuration under the fonts folder.
            this.binding.title.setTypeface(Typeface.createFromAsset(App.Companion.getInstance().getAssets(), "fonts/" + AppConfig.INSTANCE.getFontSettings().getFileName()));
        }
    }

    /**
     * Replaces the list reference without calling any notify method.
     */
    public final void setGalleries(ArrayList<GalleryAlbum> albums) {
        k_2.f(albums, "<set-?>");
        this.galleries = albums;
    }
}
