/*
 * Holds one bookmark and converts it to and from JSON and a Parcel. toJson and
 * BookmarkCreator.fromJson use the same keys, and writeToParcel and createFromParcel the same
 * field order, so either round trip keeps the stored id instead of deriving it again.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.pdf.Pdf;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A marked page of an e-paper edition. The id comes from the moment it was added; the page is the
 * zero-based page index.
 */
public final class Bookmark implements Parcelable {
    /**
     * Parcelable needs this static CREATOR field; it also reads bookmarks back from JSON.
     */
    public static final BookmarkCreator CREATOR = new BookmarkCreator();

    private final int id;
    private final Date addedDate;
    private final int page;
    private final String imageUrl;
    private final String pdfUrl;
    private final Pdf pdf;

    public Bookmark(Date addedDate, int page, String imageUrl, String pdfUrl, Pdf pdf) {
        // The id is the millisecond time cut to its low 32 bits, so it may be negative; addedDate
        // must not be null.
        this((int) addedDate.getTime(), addedDate, page, imageUrl, pdfUrl, pdf);
    }

    private Bookmark(int id, Date addedDate, int page, String imageUrl, String pdfUrl, Pdf pdf) {
        this.id = id;
        this.addedDate = addedDate;
        this.page = page;
        this.imageUrl = imageUrl;
        this.pdfUrl = pdfUrl;
        this.pdf = pdf;
    }

    public final int getId() {
        return id;
    }

    public final Date getAddedDate() {
        return addedDate;
    }

    public final int getPage() {
        return page;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPdfUrl() {
        return pdfUrl;
    }

    public final Pdf getPdf() {
        return pdf;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("date", addedDate.getTime());
            json.put("page", page);
            json.put("imageUrl", imageUrl);
            json.put("pdfUrl", pdfUrl);
            // With a null pdf, JSONObject.put drops the key, which fromJson reads back as null.
            json.put("pdf", pdf != null ? pdf.toJson() : null);
            return json;
        } catch (JSONException e) {
            // Turned into an unchecked exception so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match createFromParcel: id, time, page, image URL, PDF URL, pdf.
        out.writeInt(id);
        out.writeLong(addedDate.getTime());
        out.writeInt(page);
        out.writeString(imageUrl);
        out.writeString(pdfUrl);
        out.writeParcelable(pdf, flags);
    }

    public static final class BookmarkCreator implements Parcelable.Creator<Bookmark> {
        public final Bookmark fromJson(JSONObject json) {
            JSONObject pdf = json.optJSONObject("pdf");
            // Missing keys give id 0, page 0, the epoch date, and null URLs and pdf.
            return new Bookmark(json.optInt("id"), new Date(json.optLong("date")), json.optInt("page"),
                    json.optString("imageUrl", null), json.optString("pdfUrl", null), pdf != null ? new Pdf(pdf) : null);
        }

        @Override
        public Bookmark createFromParcel(Parcel in) {
            // Reads in the order writeToParcel wrote; Pdf's class loader is needed to rebuild the
            // pdf.
            return new Bookmark(in.readInt(), new Date(in.readLong()), in.readInt(), in.readString(), in.readString(),
                    in.readParcelable(Pdf.class.getClassLoader()));
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    }
}
