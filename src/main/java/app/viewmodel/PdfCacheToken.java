/*
 * Carries the ArrayList<Pdf> type for Gson when reading the cached PDF list.
 */
package app.viewmodel;

import app.pdf.Pdf;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PdfCacheToken extends TypeToken<ArrayList<Pdf>> {
    PdfCacheToken() {
    }
}
