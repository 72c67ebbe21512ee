/*
 * Holds one page of the rotator: url, title, display height (300 unless given), display options
 * and a list of items. A page is built either from a JSON object through readJson or from a Parcel
 * through CREATOR, and writeToParcel must write fields in the same order that the Parcel
 * constructor reads them. readJson never touches items or options; callers set them through
 * setItems and setOptions. The parcel carries options but not items, so an unparcelled page starts
 * with an empty item list.
 */
package app.models.adrotator;

import android.os.Parcel;
import android.os.Parcelable;

import article.ArticleItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class Page implements Parcelable, ArticleItem {
    private int height;
    private ArrayList<PageItem> items;
    private PageOptions options;
    private String title;
    private String url;
    /**
     * Android calls this creator to rebuild a Page from a Parcel; the null argument selects the
     * synthetic constructor.
     */
    public static final PageCreator CREATOR = new PageCreator(null);

    public Page() {
        items = new ArrayList<>();
        // Default used whenever no height is supplied.
        height = 300;
    }

    public final ArrayList<PageItem> getItems() {
        return items;
    }

    public final int getHeight() {
        return height;
    }

    public final PageOptions getOptions() {
        return options;
    }

    public final String getTitle() {
        return title;
    }

    public int describeContents() {
        return 0;
    }

    public final String getUrl() {
        return url;
    }

    public final void setItems(ArrayList<PageItem> arrayList) {
        // Kotlin's null check throws if null is passed, which keeps items non-null.
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        items = arrayList;
    }

    public final void setOptions(PageOptions pageOptions) {
        options = pageOptions;
    }

    public Page(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        items = new ArrayList<>();
        // This default is overwritten a few lines below by the parcelled height.
        height = 300;
        // Read order must mirror writeToParcel: options, url, title, height. PageOptions' class
        // loader is used to resolve the nested parcelable.
        options = parcel.readParcelable(PageOptions.class.getClassLoader());
        url = parcel.readString();
        title = parcel.readString();
        height = parcel.readInt();
    }

    public Page(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        items = new ArrayList<>();
        height = 300;
        readJson(jSONObject);
    }

    public final void readJson(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        // Absent keys leave the current value in place, so readJson can be applied over an
        // existing page.
        if (jSONObject.has("url")) {
            url = jSONObject.getString("url");
        }
        if (jSONObject.has("title")) {
            title = jSONObject.getString("title");
        }
        if (jSONObject.has("height")) {
            // getString returns a numeric JSON value as text, so 250 becomes "250" and then 250;
            // non-numeric text makes parseInt throw NumberFormatException.
            String string = jSONObject.getString("height");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            height = Integer.parseInt(string);
        }
    }

    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // items are not written, so a page rebuilt from this parcel has an empty item list.
        parcel.writeParcelable(options, i10);
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeInt(height);
    }

    public static final class PageCreator implements Parcelable.Creator<Page> {
        private PageCreator() {
        }

        public /* synthetic */ PageCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Page createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Page(parcel);
        }

        public Page[] newArray(int i10) {
            return new Page[i10];
        }
    }
}
