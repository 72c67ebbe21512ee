/*
 * Holds one gallery image, with its full image URL, caption and thumbnail URL, built from a JSON
 * object or a Parcel so it can travel inside a GalleryAlbum or a fragment's saved state. All three
 * fields start as "" and stay non-null whichever constructor runs. The JSON keys are "img",
 * "caption" and "thumbnail". The parcel order is imageUrl, caption, thumbnailUrl in both
 * writeToParcel and the Parcel constructor, and changing only one of them would swap fields.
 */
package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class GalleryItem implements Parcelable {

    /**
     * Android finds this static CREATOR field by name when unparcelling, including when
     * GalleryAlbum reads its item list.
     */
    public static final GalleryItemCreator CREATOR = new GalleryItemCreator(null);

    private String caption;

    private String imageUrl;

    private String thumbnailUrl;

    public final String getCaption() {
        return this.caption;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GalleryItem(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        this.imageUrl = "";
        this.caption = "";
        this.thumbnailUrl = "";
        // Missing keys leave the field empty
        try {
            // Each key is read in its own try block, so a JSON object holding only "caption" still
            // yields a caption and two empty URLs, and new JSONObject() yields all three empty.
            String string = jSONObject.getString("img");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.imageUrl = string;
        } catch (Exception unused) {
        }
        try {
            String string2 = jSONObject.getString("caption");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.caption = string2;
        } catch (Exception unused2) {
        }
        try {
            String string3 = jSONObject.getString("thumbnail");
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            this.thumbnailUrl = string3;
        } catch (Exception unused3) {
        }
    }

    public GalleryItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.imageUrl = "";
        this.caption = "";
        this.thumbnailUrl = "";
        String readString = parcel.readString();
        // A null string read from the parcel becomes "", which keeps every field non-null.
        this.imageUrl = readString != null ? readString : "";
        String readString2 = parcel.readString();
        this.caption = readString2 != null ? readString2 : "";
        String readString3 = parcel.readString();
        this.thumbnailUrl = readString3 != null ? readString3 : "";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.caption);
        parcel.writeString(this.thumbnailUrl);
    }

    public static final class GalleryItemCreator implements Parcelable.Creator<GalleryItem> {
        private GalleryItemCreator() {
        }

        @Override
        public GalleryItem[] newArray(int i) {
            return new GalleryItem[i];
        }

        public GalleryItemCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public GalleryItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GalleryItem(parcel);
        }
    }
}
