/*
 * Handles taps on links shown in a PDFView. A non-null, non-empty URI takes priority and is opened
 * with an ACTION_VIEW intent through the view's Context, or only logged when no activity resolves
 * it. Otherwise a non-null page makes the view jump to it, and a link with neither does nothing.
 */
package app.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import app.model.AdAction;

public class PdfLinkHandler implements LinkTapListener {
    private static final String TAG = "a";

    private PDFView pdfView;

    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /**
     * The page is passed to jumpTo unchanged; this method does no range check.
     */
    private void goToPage(int page) {
        pdfView.jumpTo(page);
    }

    private void openUri(String uri) {
        Uri webpage = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        Context context = pdfView.getContext();
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.w(TAG, "No activity found for URI: " + uri);
        }
    }

    @Override
    public void onLinkTap(AdAction link) {
        String uri = link.getTarget().getUri();
        Integer page = link.getTarget().getPage();

        // A link carrying both a URI and a page only opens the URI; the page is ignored.
        if (uri != null && !uri.isEmpty()) {
            openUri(uri);
        } else if (page != null) {
            goToPage(page);
        }
    }
}
