package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;
import app.gallery.ui.GalleryItemFragment;

import ge.k_2;

/**
 * Pager adapter showing one fragment per gallery item
 *
 * @param gallery the gallery to display
 *
 * @param fm the fragment manager
 */
public final class GalleryPagerAdapter extends n_2
{
    private GalleryAlbum gallery;

    public GalleryPagerAdapter(GalleryAlbum gallery, FragmentManager fm) {
        // The superclass needs the fragment manager, so it is passed before the argument checks.
        super(fm);
        k_2.f(gallery, "gallery");
        k_2.f(fm, "fm");
        this.gallery = gallery;
    }

    @Override
    public int c() {
        // Page count equals the album's item count.
        return this.gallery.getItems().size();
    }

    @Override
    public Fragment q(int position) {
        GalleryItemFragment.GalleryItemFragmentFactory galleryItemFragmentFactory = GalleryItemFragment.factory;
        Object item = this.gallery.getItems().get(position);
        k_2.e(item, "get(...)");
        return galleryItemFragmentFactory.newInstance((GalleryItem)item);
    }
}
