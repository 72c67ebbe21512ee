/*
 * Supplies a pager with one GalleryItemFragment for each item of an album, in album order.
 * getCount reads the album's item list on every call. getItem builds each page through the
 * fragment's factory.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;
import app.gallery.ui.GalleryItemFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter showing one fragment per gallery item
 *
 * @param gallery the gallery to display
 *
 * @param fm the fragment manager
 */
public final class GalleryPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Set once in the constructor; the page count follows this album's item list.
     */
    private GalleryAlbum gallery;

    public GalleryPagerAdapter(GalleryAlbum gallery, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(gallery, "gallery");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.gallery = gallery;
    }

    @Override
    public int getCount() {
        return this.gallery.getItems().size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position that has no fragment yet, so each
        // page's fragment is made once and then reused from the FragmentManager.
        GalleryItemFragment.GalleryItemFragmentFactory galleryItemFragmentFactory = GalleryItemFragment.factory;
        Object item = this.gallery.getItems().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        return galleryItemFragmentFactory.newInstance((GalleryItem)item);
    }
}
