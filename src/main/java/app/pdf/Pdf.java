package app.pdf;

import android.os.Parcel;
import android.os.Parcelable;

import article.ArticleItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One e-paper edition. Built from the edition JSON; the field names are the JSON keys, so the Gson
 * form written by session.Favourites reads back through Pdf(JSONObject).
 */
public final class Pdf implements Parcelable, ArticleItem, Comparable<Pdf> {
    private String id;
    private String edition;
    private String title;
    private String date;
    private String url;
    private String pdf;
    private String image;
    private String thumbnail;
    private ArrayList<String> pages = new ArrayList<>();

    public Pdf(JSONObject json) {
        id = json.optString("id");
        edition = json.optString("edition");
        // A missing "title" falls back to "name".
        title = json.optString("title", json.optString("name"));
        date = json.optString("date");
        // Passing a null default keeps url, pdf and image null when absent, unlike the fields
        // above.
        url = json.optString("url", null);
        pdf = json.optString("pdf", null);
        image = json.optString("image", null);
        // The thumbnail falls back to the cover image, and is null when both are missing.
        thumbnail = json.optString("thumbnail", image);
        parsePages(json);
    }

    private Pdf(Parcel in) {
        id = in.readString();
        edition = in.readString();
        title = in.readString();
        date = in.readString();
        url = in.readString();
        pdf = in.readString();
        image = in.readString();
        thumbnail = in.readString();
        // Fields are read in exactly the order writeToParcel writes them. Adding a field means
        // changing both in step.
        in.readStringList(pages);
    }

    /** Takes the page files of an edition reply ({"pages": [url, ...]}); a reply without pages keeps the old ones. */
    public final void parsePages(JSONObject json) {
        JSONArray array = json.optJSONArray("pages");
        if (array == null) {
            return;
        }
        // A new list replaces the old one, so an empty "pages" array clears the pages.
        pages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            pages.add(array.optString(i));
        }
    }

    public final String getId() {
        return id;
    }

    public final String getEdition() {
        return edition;
    }

    public final String getTitle() {
        return title;
    }

    /** The edition day as "yyyy-MM-dd". */
    public final String getDate() {
        return date;
    }

    /** The edition's own address on the server (its details and pages). */
    public final String getUrl() {
        return url;
    }

    /** The whole edition as one PDF file. */
    public final String getFileUrl() {
        // Falls back to url when there was no "pdf" key. Both may be null.
        return pdf != null ? pdf : url;
    }

    /** The key bookmarks of this edition are kept under. */
    public final String getPath() {
        // Bookmarks and the cache key both follow getFileUrl, so changing pdf or url moves both.
        return getFileUrl();
    }

    /** Preference keys that hold the local path of the downloaded file; the first is the one in use. */
    public final List<String> getCacheKey() {
        // A file url "a.pdf" gives the single key "pdf_file_a.pdf".
        return Collections.singletonList("pdf_file_" + getFileUrl());
    }

    public final String getImageUrl() {
        return image;
    }

    public final String getThumbnailUrl() {
        return thumbnail;
    }

    /** The cover, the picture of the first page. */
    public final String getFirstPageUrl() {
        return image;
    }

    public final String getIdentifier() {
        return id;
    }

    public final String getAnalyticsName() {
        return title;
    }

    public final JSONObject toJson() {
        try {
            // Gson names the output keys after the fields, which the JSON constructor reads back.
            // Gson leaves out null fields by default, so they come back as absent keys.
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Newest edition first. */
    @Override
    public int compareTo(Pdf other) {
        // Compares the other date to this one, which reverses the order. Text order of
        // "yyyy-MM-dd" matches day order. A null date becomes "null" instead of throwing.
        return String.valueOf(other.date).compareTo(String.valueOf(date));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(edition);
        out.writeString(title);
        out.writeString(date);
        out.writeString(url);
        out.writeString(pdf);
        out.writeString(image);
        out.writeString(thumbnail);
        out.writeStringList(pages);
    }

    public static final Parcelable.Creator<Pdf> CREATOR = new Parcelable.Creator<Pdf>() {
        @Override
        public Pdf createFromParcel(Parcel in) {
            return new Pdf(in);
        }

        @Override
        public Pdf[] newArray(int size) {
            return new Pdf[size];
        }
    };
}
