/*
 * Keeps the bookmark list for the current PDF in LiveData and mirrors each add or remove into a
 * BookmarkStore opened on a PDF path. currentPdf must hold a value before toggleBookmark or
 * loadBookmarks is called, since both fail their null check otherwise. Each edit copies the list,
 * changes the copy and posts it with setValue, so observers get a new list instance; setValue must
 * run on the main thread. loaded turns true after any edit, and savedOnly picks which store query
 * loadBookmarks uses.
 */
package bookmarks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.BookmarkStore;

import entity.Bookmark;

import kotlin.jvm.internal.Intrinsics;

import app.pdf.Pdf;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BookmarksViewModel extends ViewModel {
    
    /**
     * Starts as an empty list, which keeps the null check in isBookmarked passing.
     */
    private final MutableLiveData<List<Bookmark>> bookmarks;
    
    private final MutableLiveData<Pdf> currentPdf;
    
    /**
     * Set by toggleBookmark and removeBookmark only, not by loadBookmarks.
     */
    private boolean loaded;
    
    /**
     * True makes loadBookmarks use getAllBookmarks instead of getBookmarks.
     */
    private boolean savedOnly;
    
    public BookmarksViewModel() {
        super();
        MutableLiveData<List<Bookmark>> initial = new MutableLiveData<>();
        initial.setValue(CollectionsKt.emptyList());
        bookmarks = initial;
        currentPdf = new MutableLiveData<>();
    }
    
    /**
     * Adds a bookmark for the page if the in-memory list has none, otherwise removes the first one
     * for that page. For example, with pages [5, 2], toggling 7 gives [7, 5, 2], and toggling 5
     * then gives [7, 2].
     */
    public final void toggleBookmark(int pageNumber) {
        Pdf pdf = currentPdf.getValue();
        Intrinsics.checkNotNull(pdf);
        BookmarkStore store = new BookmarkStore(pdf.getPath());
        loaded = true;
        Date date = new Date();
        Pdf current = currentPdf.getValue();
        Intrinsics.checkNotNull(current);
        // Built on every call; when removing, it is used only as a fallback for the store.
        Bookmark bookmark = new Bookmark(date, pageNumber, null, null, current);
        // Reads the LiveData list, not the store, so the answer depends on what was loaded.
        if (!isBookmarked(pageNumber)) {
            List<Bookmark> list = bookmarks.getValue();
            if (list != null) {
                List<Bookmark> updated = CollectionsKt.toMutableList(list);
                // Index 0 keeps the newest bookmark first.
                updated.add(0, bookmark);
                bookmarks.setValue(updated);
            }
            store.addBookmark(bookmark);
        } else {
            List<Bookmark> list = bookmarks.getValue();
            Bookmark existing = null;
            if (list != null) {
                List<Bookmark> updated = CollectionsKt.toMutableList(list);
                for (Bookmark item : updated) {
                    if (item.getPage() == pageNumber) {
                        existing = item;
                        break;
                    }
                }
                if (existing != null) {
                    updated.remove(existing);
                    bookmarks.setValue(updated);
                }
            }
            // The stored bookmark is removed; the new one carries a fresh id the store does not hold.
            store.removeBookmark(existing != null ? existing : bookmark);
        }
    }
    
    /**
     * Opens the store from the bookmark's PDF path, or from pdfUrl if there is no PDF; if both are
     * null, only the in-memory list changes.
     */
    public final void removeBookmark(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        Pdf pdf = bookmark.getPdf();
        BookmarkStore store;
        if (pdf != null) {
            store = new BookmarkStore(pdf.getPath());
        } else {
            String path = bookmark.getPdfUrl();
            if (path != null) {
                store = new BookmarkStore(path);
            } else {
                store = null;
            }
        }
        loaded = true;
        List<Bookmark> list = bookmarks.getValue();
        if (list != null) {
            List<Bookmark> updated = CollectionsKt.toMutableList(list);
            Bookmark existing = null;
            for (Bookmark item : updated) {
                // Matched by id rather than page, so only that exact bookmark is dropped.
                if (item.getId() == bookmark.getId()) {
                    existing = item;
                    break;
                }
            }
            if (existing != null) {
                updated.remove(existing);
                bookmarks.setValue(updated);
            }
        }
        if (store != null) {
            store.removeBookmark(bookmark);
        }
    }
    
    public final void loadBookmarks() {
        Pdf pdf = currentPdf.getValue();
        Intrinsics.checkNotNull(pdf);
        BookmarkStore store = new BookmarkStore(pdf.getPath());
        // Runs synchronously on the calling thread and replaces the whole list.
        if (savedOnly) {
            bookmarks.setValue(store.getAllBookmarks());
        } else {
            bookmarks.setValue(store.getBookmarks());
        }
    }
    
    /**
     * Linear scan that is true if any bookmark is on the page.
     */
    public final boolean isBookmarked(int pageNumber) {
        List<Bookmark> list = bookmarks.getValue();
        Intrinsics.checkNotNull(list);
        for (Bookmark bookmark : list) {
            if (bookmark.getPage() == pageNumber) {
                return true;
            }
        }
        return false;
    }
    
    public final MutableLiveData<List<Bookmark>> getBookmarks() {
        return bookmarks;
    }
    
    public final boolean isLoaded() {
        return loaded;
    }
    
    public final MutableLiveData<Pdf> getPdf() {
        return currentPdf;
    }
    
    public final void setSavedOnly(boolean savedOnly) {
        this.savedOnly = savedOnly;
    }
}
