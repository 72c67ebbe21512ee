/*
 * Shows a list of PDF editions in a RecyclerView, one card per Pdf with a title, a localized date,
 * a cover image and a button labelled Open or Download. onCreateViewHolder inflates the item
 * binding into a PdfViewHolder, and onBindViewHolder wires the button and the whole item view to
 * the adapter's two optional listeners before PdfViewHolder.bind fills the views. The listeners
 * are read from the adapter when a click happens, so they can be set or replaced at any time.
 * Fonts, colors and corner radius come from app-wide settings on every bind, and the button label
 * depends on a downloaded-file path kept in the "shared" preferences.
 */
package app.articles;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PdfArticleItemBinding;
import app.config.AppConfig;
import app.settings.BackgroundColorSetting;
import app.settings.CardDimens;
import app.settings.DateColorSetting;
import app.settings.TitleColorSetting;
import app.strings.LocalizedStrings;

import ba.localpoint.App;
import ba.localpoint.view.custom.CustomButton;
import ba.localpoint.view.custom.CustomTextView;

import com.squareup.picasso.Picasso;

import app.pdf.Pdf;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the bound Pdf when the item view is tapped; while null, those taps do nothing.
     */
    private Function1<? super Pdf, Unit> onItemClick;
    /**
     * Called with the bound Pdf when its download button is tapped; while null, those taps do
     * nothing.
     */
    private Function1<? super Pdf, Unit> onPdfClick;
    /**
     * Backing list that getItemCount and onBindViewHolder index into directly, so a change in its
     * size must be followed by a notify call on the adapter.
     */
    private ArrayList<Pdf> pdfs;

    /**
     * Holds the views of one inflated item and keeps direct references to them, so bind does not
     * look them up again.
     */
    public final class PdfViewHolder extends RecyclerView.ViewHolder {
        private final PdfArticleItemBinding binding;
        private final CardView card;
        private final CustomTextView date;
        private final CustomButton downloadButton;
        private final ImageView image;
        private final CustomTextView title;

        /**
         * Takes each view from the binding once; each non-null check throws right away if the
         * layout lacks that view.
         */
        public PdfViewHolder(PdfArticleItemBinding viewBinding) {
            super(viewBinding.getRoot());
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
            this.binding = viewBinding;
            ImageView imageView = viewBinding.pdfArticleImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "pdfArticleImage");
            this.image = imageView;
            CustomTextView customTextView = viewBinding.pdfArticleTitle;
            Intrinsics.checkNotNullExpressionValue(customTextView, "pdfArticleTitle");
            this.title = customTextView;
            CustomTextView customTextView2 = viewBinding.pdfArticleDate;
            Intrinsics.checkNotNullExpressionValue(customTextView2, "pdfArticleDate");
            this.date = customTextView2;
            CustomButton customButton = viewBinding.pdfArticleDownloadButton;
            Intrinsics.checkNotNullExpressionValue(customButton, "pdfArticleDownloadButton");
            this.downloadButton = customButton;
            CardView cardView = viewBinding.articleCardPdf;
            Intrinsics.checkNotNullExpressionValue(cardView, "articleCardPdf");
            this.card = cardView;
        }

        public final CustomButton getDownloadButton() {
            return this.downloadButton;
        }

        /**
         * Fills every view from pdf and reapplies all styling, because a recycled holder keeps
         * whatever the previous item set.
         */
        public final void bind(Pdf pdf) {
            try {
                Intrinsics.checkNotNullParameter(pdf, "pdf");
                // The stored date must be in yyyy-MM-dd form; a parse failure raises
                // ParseException, which the catch below rethrows unchanged.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale(AppConfig.INSTANCE.getLanguage()));
                String date = pdf.getDate();
                Date parsed = simpleDateFormat.parse(date);
                // Languages starting with en get dd MMMM yyyy and all others dd. MMMM yyyy, with
                // month names in the configured language.
                SimpleDateFormat simpleDateFormat2 = StringsKt.startsWith(AppConfig.INSTANCE.getLanguage(), "en", false) ? new SimpleDateFormat("dd MMMM yyyy", new Locale(AppConfig.INSTANCE.getLanguage())) : new SimpleDateFormat("dd. MMMM yyyy", new Locale(AppConfig.INSTANCE.getLanguage()));
                // the formatted date goes into the date view, the edition's title into the title view
                this.title.setText(pdf.getTitle());
                CustomTextView customTextView = this.date;
                String format = simpleDateFormat2.format(parsed);
                Intrinsics.checkNotNull(format);
                // Only one leading zero is stripped, so a day written 05 shows as 5 while 15 stays
                // as it is.
                customTextView.setText(StringsKt.removePrefix(format, "0"));
                this.title.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
                this.date.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getUi().getFontName()));
                String imageUrl = pdf.getImageUrl();
                // A null or blank url skips loading and clears what the recycled view showed
                // before, with any load still pending for it.
                if (!(imageUrl == null || StringsKt.isBlank(imageUrl))) {
                    Picasso.get().load(pdf.getImageUrl()).into(this.image);
                } else {
                    Picasso.get().cancelRequest(this.image);
                    this.image.setImageDrawable(null);
                }
                // Radius and the three colors are read from settings on every bind;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                this.card.setRadius(CardDimens.instance.getRadius());
                this.card.setCardBackgroundColor(Color.parseColor(BackgroundColorSetting.INSTANCE.readColor()));
                this.title.setTextColor(Color.parseColor(TitleColorSetting.INSTANCE.readColor()));
                this.date.setTextColor(Color.parseColor(DateColorSetting.INSTANCE.readColor()));
                // the stored value is the path of an already downloaded file
                String downloadedPath = App.Companion.getContext().getSharedPreferences("shared", 0).getString((String) CollectionsKt.first(pdf.getCacheKey()), null);
                // The lookup key is the first element of getCacheKey, and first throws on an empty
                // list; a stored path whose file is gone counts as not downloaded, so the label is
                // Download.
                if (downloadedPath != null && new File(downloadedPath).exists()) {
                    this.downloadButton.setText(LocalizedStrings.INSTANCE.getOpen());
                } else {
                    this.downloadButton.setText(LocalizedStrings.INSTANCE.getDownload());
                }
                // These article fonts replace the ui font set above, so they are the ones the
                // title and date keep.
                this.title.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getArticleUi().getTitleFont()));
                this.date.setTypeface(Typeface.createFromAsset(App.Companion.getContext().getAssets(), "fonts/" + AppConfig.INSTANCE.getArticleUi().getDateFont()));
            } catch (Throwable thrown) {
                // ParseException and any other checked exception pass through sneakyThrow
                // unchanged, although bind declares none.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows checked exceptions unchanged without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public int getItemCount() {
        return this.pdfs.size();
    }

    public PdfListAdapter(ArrayList<Pdf> pdfs) {
        Intrinsics.checkNotNullParameter(pdfs, "pdfs");
        this.pdfs = pdfs;
    }

    /**
     * Replaces the item listener; passing null turns item taps off.
     */
    public final void setOnItemClickListener(Function1<? super Pdf, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Replaces the download button listener; passing null turns button taps off.
     */
    public final void setOnPdfClickListener(Function1<? super Pdf, Unit> onPdfClick) {
        this.onPdfClick = onPdfClick;
    }

    /**
     * Run by the download button's click listener; reads onPdfClick at click time and returns
     * quietly when none is set.
     */
    private static final void dispatchPdfClick(PdfListAdapter this$0, Pdf pdf, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pdf, "$pdf");
        Function1<? super Pdf, Unit> listener = this$0.onPdfClick;
        if (listener == null) {
            return;
        }
        listener.invoke(pdf);
    }

    /**
     * Run by the item view's click listener; reads onItemClick at click time and returns quietly
     * when none is set.
     */
    private static final void dispatchItemClick(PdfListAdapter this$0, Pdf pdf, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(pdf, "$pdf");
        Function1<? super Pdf, Unit> listener = this$0.onItemClick;
        if (listener == null) {
            return;
        }
        listener.invoke(pdf);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The Pdf is captured on each bind, so a recycled holder's listeners dispatch the item it
        // now shows rather than an earlier one.
        final Pdf pdf = this.pdfs.get(position);
        Intrinsics.checkNotNullExpressionValue(pdf, "get(...)");
        ((PdfViewHolder) holder).getDownloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PdfListAdapter.dispatchPdfClick(PdfListAdapter.this, pdf, view);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PdfListAdapter.dispatchItemClick(PdfListAdapter.this, pdf, view);
            }
        });
        ((PdfViewHolder) holder).bind(pdf);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        PdfArticleItemBinding inflate = PdfArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PdfViewHolder(inflate);
    }

    /**
     * Swaps the backing list without notifying the RecyclerView; a notify call must follow for the
     * new items to show.
     */
    public final void setPdfs(ArrayList<Pdf> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.pdfs = arrayList;
    }
}
