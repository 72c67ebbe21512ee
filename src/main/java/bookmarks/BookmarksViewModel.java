package bookmarks;

import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;

import app.repository.BookmarkStore;

import data.Bookmark;

import runtime.Intrinsics;

import pdf.Pdf;

import java.util.Date;
import java.util.List;

import collections.CollectionUtils;

/**
 * Holds the bookmark list for the current PDF and keeps the per-path BookmarkStore in step with
 * it.
 */
public final class BookmarksViewModel extends v_2 {
    
    private final p_2<List<Bookmark>> bookmarks;
    
    private final p_2<Pdf> currentPage;
    
    private boolean loaded;
    
    private boolean savedOnly;
    
    /**
     * Starts from an empty list rather than null, so hasBookmark and the toggle paths do not fail
     * before loadBookmarks runs.
     */
    public BookmarksViewModel() {
        super();
        p_2<List<Bookmark>> initial = new p_2<>();
        initial.j(CollectionUtils.emptyList());
        bookmarks = initial;
        currentPage = new p_2<>();
    }
    
    /**
     * Requires a current PDF; checkNotNull throws if none is set. Bookmarks are matched by page
     * number only.
     */
    public final void toggleBookmark(int pageNumber) {
        Pdf pdf = currentPage.d();
        Intrinsics.checkNotNull(pdf);
        BookmarkStore store = new BookmarkStore(pdf.getPath());
        loaded = true;
        Date date = new Date();
        Pdf current = currentPage.d();
        Intrinsics.checkNotNull(current);
        Bookmark bookmark = new Bookmark(date, pageNumber, null, null, current);
        if (!hasBookmark(pageNumber)) {
            List<Bookmark> list = bookmarks.d();
            if (list != null) {
                // The list is copied and replaced rather than edited in place. The new bookmark
                // goes to index 0, so the list is newest first.
                List<Bookmark> updated = CollectionUtils.toMutableList(list);
                updated.add(0, bookmark);
                bookmarks.j(updated);
            }
            store.addBookmark(bookmark);
        } else {
            List<Bookmark> list = bookmarks.d();
            if (list != null) {
                List<Bookmark> updated = CollectionUtils.toMutableList(list);
                Bookmark existing = null;
                // Only the first bookmark with this page number is removed from the list.
                for (Bookmark item : updated) {
                    if (item.getPageNumber() == pageNumber) {
                        existing = item;
                        break;
                    }
                }
                if (existing != null) {
                    updated.remove(existing);
                    bookmarks.j(updated);
                }
            }
            store.removeBookmark(bookmark);
        }
    }
    
    /**
     * The store path comes from the bookmark's PDF, then from its own path. If neither is set,
     * only the in-memory list changes.
     */
    public final void removeBookmark(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        Pdf pdf = bookmark.getPdf();
        BookmarkStore store;
        if (pdf != null) {
            store = new BookmarkStore(pdf.getPath());
        } else {
            String path = bookmark.getPath();
            if (path != null) {
                store = new BookmarkStore(path);
            } else {
                store = null;
            }
        }
        loaded = true;
        List<Bookmark> list = bookmarks.d();
        if (list != null) {
            List<Bookmark> updated = CollectionUtils.toMutableList(list);
            Bookmark existing = null;
            for (Bookmark item : updated) {
                if (item.getPageNumber() == bookmark.getPageNumber()) {
                    existing = item;
                    break;
                }
            }
            if (existing != null) {
                updated.remove(existing);
                bookmarks.j(updated);
            }
        }
        if (store != null) {
            store.removeBookmark(bookmark);
        }
    }
    
    /**
     * savedOnly chooses which store list is loaded. Changing it takes effect only on the next
     * call. This does not set loaded.
     */
    public final void loadBookmarks() {
        Pdf pdf = currentPage.d();
        Intrinsics.checkNotNull(pdf);
        BookmarkStore store = new BookmarkStore(pdf.getPath());
        if (savedOnly) {
            bookmarks.j(store.getSavedBookmarks());
        } else {
            bookmarks.j(store.getBookmarks());
        }
    }
    
    /**
     * Linear scan by page number. Throws if the list is null.
     */
    public final boolean hasBookmark(int pageNumber) {
        List<Bookmark> list = bookmarks.d();
        Intrinsics.checkNotNull(list);
        for (Bookmark bookmark : list) {
            if (bookmark.getPageNumber() == pageNumber) {
                return true;
            }
        }
        return false;
    }
    
    public final p_2<List<Bookmark>> getBookmarks() {
        return bookmarks;
    }
    
    public final boolean isLoaded() {
        return loaded;
    }
    
    public final p_2<Pdf> getCurrentPage() {
        return currentPage;
    }
    
    public final void setSavedOnly(boolean savedOnly) {
        this.savedOnly = savedOnly;
    }
}
