/*
 * Holds one rotator entry with category, contact, link, image and height fields, all kept as
 * strings. The entry is filled from JSON or restored from a Parcel. readJson copies only keys that
 * are present, and for most fields it also skips empty strings, so a blank value leaves any
 * earlier value in place. name has no JSON key or parcel slot of its own and is set only from
 * title. writeToParcel and the Parcel constructor share a fixed order of nine strings.
 */
package app.models.adrotator;

import android.os.Parcel;
import android.os.Parcelable;

import article.ArticleItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageItem implements Parcelable, ArticleItem {
    private String category;
    private String email;
    private String height;
    private String image;
    private String mapsUrl;
    private String name;
    private String phone;
    private String shareUrl;
    private String title;
    private String url;
    public static final Companion companion = new Companion(null);
    /**
     * Rebuilds items through the Parcel constructor.
     */
    public static final Parcelable.Creator<PageItem> CREATOR = new Parcelable.Creator<PageItem>() {
        public PageItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PageItem(parcel);
        }

        public PageItem[] newArray(int i10) {
            return new PageItem[i10];
        }
    };

    /**
     * Every field starts as null.
     */
    public PageItem() {
    }

    public final String getEmail() {
        return email;
    }

    public final String getName() {
        return name;
    }

    public final String getImage() {
        return image;
    }

    public final String getMapsUrl() {
        return mapsUrl;
    }

    public int describeContents() {
        return 0;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public PageItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Order must match writeToParcel: category, email, image, shareUrl, phone, url, mapsUrl,
        // height, title. Changing one side without the other shifts every later field.
        category = parcel.readString();
        email = parcel.readString();
        image = parcel.readString();
        shareUrl = parcel.readString();
        phone = parcel.readString();
        url = parcel.readString();
        mapsUrl = parcel.readString();
        height = parcel.readString();
        title = parcel.readString();
        // name is not parcelled, so it is restored from title.
        name = title;
    }

    public PageItem(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        readJson(jSONObject);
    }

    public final void readJson(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        // category and title are copied even when empty, unlike the fields from email onward.
        if (jSONObject.has("category")) {
            this.category = jSONObject.getString("category");
        }
        if (jSONObject.has("title")) {
            this.title = jSONObject.getString("title");
            // The item's name in the ad analytics is its title.
            this.name = this.title;
        }
        if (jSONObject.has("email")) {
            String string = jSONObject.getString("email");
            Intrinsics.checkNotNull(string);
            // An empty value is ignored, so "email": "" leaves email as it was (null on a new
            // item).
            if (string.length() > 0) {
                this.email = string;
            }
        }
        // preview is used only when the image key is absent; an image key with an empty value
        // still wins and gives an empty image.
        if (jSONObject.has("image")) {
            this.image = jSONObject.getString("image");
        } else if (jSONObject.has("preview")) {
            this.image = jSONObject.getString("preview");
        }
        if (jSONObject.has("share_url")) {
            String string2 = jSONObject.getString("share_url");
            Intrinsics.checkNotNull(string2);
            if (string2.length() > 0) {
                this.shareUrl = string2;
            }
        }
        if (jSONObject.has("phone_number")) {
            String string3 = jSONObject.getString("phone_number");
            Intrinsics.checkNotNull(string3);
            if (string3.length() > 0) {
                this.phone = string3;
            }
        }
        if (jSONObject.has("maps_url")) {
            String string4 = jSONObject.getString("maps_url");
            Intrinsics.checkNotNull(string4);
            if (string4.length() > 0) {
                this.mapsUrl = string4;
            }
        }
        if (jSONObject.has("url")) {
            String string5 = jSONObject.getString("url");
            Intrinsics.checkNotNull(string5);
            if (string5.length() > 0) {
                this.url = string5;
            }
        }
        // Height stays a raw string here, unlike Page, which parses it to an int.
        if (jSONObject.has("height")) {
            String string6 = jSONObject.getString("height");
            Intrinsics.checkNotNull(string6);
            if (string6.length() > 0) {
                this.height = string6;
            }
        }
    }

    /**
     * Nine strings are written; name is left out and rebuilt from title on read.
     */
    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.category);
        parcel.writeString(this.email);
        parcel.writeString(this.image);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.phone);
        parcel.writeString(this.url);
        parcel.writeString(this.mapsUrl);
        parcel.writeString(this.height);
        parcel.writeString(this.title);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
