/*
 * Gives Gson the generic ArrayList<Pdf> type for reading the stored PDF list.
 */
package app.viewmodel;

import app.pdf.Pdf;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PdfListToken extends TypeToken<ArrayList<Pdf>> {
    PdfListToken() {
    }
}
