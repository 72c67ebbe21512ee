/*
 * Keeps gallery albums and the photos of one album in two LiveData fields that outlive
 * configuration changes. Each load call asks PdfSource and posts the list its callback gives, so
 * observers receive it on the main thread even when the callback runs on another thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.gallery.model.GalleryAlbum;
import app.gallery.model.GalleryItem;
import app.repository.PdfSource;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Loads the photo albums of a gallery url and the photos of one album through PdfSource.
 */
public final class GalleryViewModel extends ViewModel {
    private final PdfSource source = new PdfSource();
    private final MutableLiveData<ArrayList<GalleryAlbum>> galleries = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<GalleryItem>> items = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<GalleryAlbum>> getGalleries() {
        return this.galleries;
    }

    public final MutableLiveData<ArrayList<GalleryItem>> getItems() {
        return this.items;
    }

    public final void loadGalleries(String url) {
        source.loadAlbums(url, albums -> {
            // postValue rather than setValue, since the thread that runs the callback is not set
            // here; a later load replaces the earlier list.
            galleries.postValue(albums);
            return Unit.INSTANCE;
        });
    }

    public final void loadItems(String albumId) {
        source.loadItems(albumId, photos -> {
            items.postValue(photos);
            return Unit.INSTANCE;
        });
    }
}
