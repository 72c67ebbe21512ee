/*
 * Feeds a RecyclerView with one row per bookmark from a list the caller supplies.
 * onCreateViewHolder inflates a row binding and wraps it in a BookmarkViewHolder that keeps
 * references to the row's views. onBindViewHolder looks up the bookmark at the position, has bind
 * fill the date, page, edition and image, and wires the row click. Both callbacks receive the
 * row's bookmark, so the caller decides what opening or removing does. getItemCount and
 * onBindViewHolder both read whichever list setBookmarks last stored.
 */
package app.bookmarks;

import app.binding.BookmarkItemBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ba.localpoint.view.custom.CustomTextView;

import com.squareup.picasso.Picasso;

import entity.Bookmark;

import kotlin.jvm.functions.Function1;

import app.pdf.Pdf;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import app.config.AppConfig;
import app.strings.LocalizedStrings;

public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    private List<Bookmark> bookmarks;
    private final Pdf pdf;
    private final boolean expanded;

    private final Function1<Bookmark, Unit> onClick;

    private final Function1<Bookmark, Unit> onRemoveBookmark;

    /**
     * Instantiates BookmarkAdapter.
     *
     * @param bookmarks        the bookmarks
     * @param pdf              this pdf
     * @param onClick          the onclicklistener
     * @param onRemoveBookmark the onRemoveBookmark event
     */
    public BookmarkAdapter(final List<Bookmark> bookmarks, final Pdf pdf, final boolean expanded, final Function1<? super Bookmark, Unit> onClick, final Function1<? super Bookmark, Unit> onRemoveBookmark) {
        super();
        this.bookmarks = bookmarks;
        this.pdf = pdf;
        this.expanded = expanded;
        // The casts narrow the wildcard types so the fields can be invoked with a Bookmark; a
        // callback typed for a supertype of Bookmark still accepts one.
        this.onClick = (Function1<Bookmark, Unit>) onClick;
        this.onRemoveBookmark = (Function1<Bookmark, Unit>) onRemoveBookmark;
    }

    /**
     * Sets the bookmarks.
     *
     * @param bookmarks the bookmarks
     */
    public void setBookmarks(final List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BookmarkItemBinding binding = BookmarkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BookmarkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, final int position) {
        // The position comes from the RecyclerView and indexes the current list, so it must lie in
        // 0..getItemCount()-1 for that same list.
        final Bookmark bookmark = bookmarks.get(position);

        // The anonymous function only forwards to onRemoveBookmark and returns Unit; bind sees it
        // as a plain Function1 and invokes it when the remove button is tapped.
        holder.bind(bookmark, new Function1<Bookmark, Unit>() {
            public final void onRemove(final Bookmark it) {
                onRemoveBookmark.invoke(it);
            }

            @Override
            public Unit invoke(final Bookmark it) {
                onRemove(it);
                return Unit.INSTANCE;
            }
        });

        // The lambda captures this row's bookmark, and each bind replaces the listener, so a
        // recycled row opens the bookmark it now shows.
        holder.itemView.setOnClickListener(view -> onItemClick(this, bookmark, view));
    }

    /**
     * The view argument is ignored; only the captured bookmark reaches the click callback.
     */
    private static final void onItemClick(BookmarkAdapter adapter, final Bookmark bookmark, final View view) {
        adapter.onClick.invoke(bookmark);
    }

    /**
     * Like onItemClick, passes on only the bookmark and ignores the tapped view.
     */
    private static final void onRemoveClick(Function1<? super Bookmark, Unit> function, final Bookmark bookmark, final View view) {
        function.invoke(bookmark);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Holds the views of one bookmark item.
     */
    public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private final ImageView pdfImage;
        private final CustomTextView dateText;
        private final CustomTextView pageNumberText;
        private final ImageButton removeButton;
        private final CustomTextView editionText;

        /**
         * Looks the five views up once per holder, so each bind only sets their content.
         */
        public BookmarkViewHolder(BookmarkItemBinding viewBinding) {
            super(viewBinding.getRoot());
            ImageView imageView = viewBinding.pdfImage;
            pdfImage = imageView;
            CustomTextView customTextView = viewBinding.bookmarkAddedDate;
            dateText = customTextView;
            CustomTextView customTextView2 = viewBinding.pageNumber;
            pageNumberText = customTextView2;
            ImageButton imageButton = viewBinding.removeBookmarkButton;
            removeButton = imageButton;
            CustomTextView customTextView3 = viewBinding.pdfEdition;
            editionText = customTextView3;
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(final Bookmark bookmark, final Function1<? super Bookmark, Unit> onRemoveBookmark) {
            // Uses a 24-hour clock, so 14:05 shows as 14:05; month names follow the app language.
            final SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale(AppConfig.INSTANCE.getLanguage()));
            dateText.setText(format.format(bookmark.getAddedDate()));
            // The page is stored zero-based and shown one-based: a bookmark with page 4 reads as
            // the localized page word followed by 5.
            pageNumberText.setText(LocalizedStrings.INSTANCE.getPage() + " " + (bookmark.getPage() + 1));

            // The recycled row's image and any load still pending for it go first, so a row
            // without a usable url shows no image rather than the previous bookmark's.
            Picasso.get().cancelRequest(this.pdfImage);
            this.pdfImage.setImageDrawable(null);
            // Falls back to the bookmark's own image and clears the edition unless the pdf has an image url
            boolean pdfImageHandled = false;
            Pdf bookmarkPdf = bookmark.getPdf();
            if (bookmarkPdf != null) {
                editionText.setText(String.valueOf(bookmarkPdf.getEdition()));
                String firstPageUrl = bookmarkPdf.getFirstPageUrl();
                if (firstPageUrl != null) {
                    // A non-null but empty url still marks the image as handled. The row then
                    // keeps no image and the bookmark's own image url is not tried, while the
                    // edition stays visible.
                    boolean isImageExists = firstPageUrl.length() > 0;
                    if (isImageExists) Picasso.get().load(firstPageUrl).into(this.pdfImage);
                    pdfImageHandled = true;
                }
            }
            // Reached when the bookmark has no pdf or its pdf's first-page url is null. The
            // edition text is cleared so a recycled row does not keep an old edition.
            if (!pdfImageHandled) {
                String firstPageUrl = bookmark.getImageUrl();
                if (firstPageUrl != null) {
                    boolean isImageExists = firstPageUrl.length() > 0;
                    if (isImageExists) Picasso.get().load(firstPageUrl).into(this.pdfImage);
                }
                editionText.setText("");
            }

            // Replaced on every bind and tied to the captured bookmark, so removal always reports
            // the bookmark the row currently shows.
            removeButton.setOnClickListener(view -> onRemoveClick(onRemoveBookmark, bookmark, view));
        }
    }
}
