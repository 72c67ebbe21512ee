/*
 * Supplies a two-tab pager of BookmarkListFragment lists. Tab 0 has the "this edition" title and
 * passes false to newInstance; tab 1 has the "all editions" title and passes true. Both lists get
 * the same pdf and the screen's click and remove callbacks, where the click callback takes a
 * bookmark and a Boolean. instantiateItem sets the callbacks again on whatever list the manager
 * returns.
 */
package app.bookmarks;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bookmarks2.BookmarkListFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.pdf.Pdf;

import kotlin.Unit;

import entity.Bookmark;

import app.strings.LocalizedStrings;

public final class BookmarkPagerAdapter extends FragmentPagerAdapter {
    private final Pdf pdf;

    private final Function2<Bookmark, Boolean, Unit> onClick;

    private final Function1<Bookmark, Unit> onRemoveBookmark;

    public BookmarkPagerAdapter(final Pdf pdf, final Function2<? super Bookmark, ? super Boolean, Unit> onClick, final Function1<? super Bookmark, Unit> onRemoveBookmark, final FragmentManager fm) {
        super(fm);
        this.pdf = pdf;
        this.onClick = (Function2<Bookmark, Boolean, Unit>) onClick;
        this.onRemoveBookmark = (Function1<Bookmark, Unit>) onRemoveBookmark;
    }

    @Override
    public int getCount() {
        // Fixed at two; getPageTitle and getItem treat every position other than 0 as the second
        // tab.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? LocalizedStrings.INSTANCE.getBookmarkThisEdition() : LocalizedStrings.INSTANCE.getBookmarkAllEdition();
    }

    @Override
    public Fragment getItem(final int position) {
        // Only the boolean differs between the tabs; the pdf and both callbacks are the same
        // instances for each.
        return position == 0 ? BookmarkListFragment.Companion.newInstance(this.pdf, false, this.onClick, this.onRemoveBookmark) : BookmarkListFragment.Companion.newInstance(this.pdf, true, this.onClick, this.onRemoveBookmark);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A list the system restored (rotation, process restart) was not built by getItem, so it
        // gets this screen's callbacks here.
        BookmarkListFragment list = (BookmarkListFragment) super.instantiateItem(container, position);
        // Also runs for lists that getItem just built, where newInstance already received the same
        // callbacks.
        list.setOnClick(this.onClick);
        list.setOnRemoveBookmark(this.onRemoveBookmark);
        return list;
    }
}
