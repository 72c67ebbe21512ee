/*
 * Holds one gallery album (title, image URI, id and a list of GalleryItem entries), built from a
 * JSON object or from a Parcel so it can travel between Android components. Every string starts as
 * "" and the list starts empty, and both constructors keep them non-null. The Parcel constructor
 * reads fields in the same order that writeToParcel writes them: title, imageUri, id, then items.
 * The JSON constructor never fills items, so the list gets entries only through setItems or a
 * parcel.
 */
package app.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class GalleryAlbum implements Parcelable {

    /**
     * Android finds this static CREATOR field by name when rebuilding albums from a Parcel, and it
     * hands the work to the Parcel constructor.
     */
    public static final GalleryAlbumCreator CREATOR = new GalleryAlbumCreator(null);

    private String title;

    private String imageUri;

    private String id;

    private ArrayList<GalleryItem> items;

    public final String getId() {
        return this.id;
    }

    public final String getImageUri() {
        return this.imageUri;
    }

    public final ArrayList<GalleryItem> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setItems(ArrayList<GalleryItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public GalleryAlbum(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        this.title = "";
        this.imageUri = "";
        this.id = "";
        this.items = new ArrayList();
        // Missing keys leave the field empty
        try {
            // Each key has its own try block, so a missing "title" still lets "image_uri" and "id"
            // be read.
            String string = jSONObject.getString("title");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.title = string;
        } catch (Exception unused) {
        }
        try {
            String string2 = jSONObject.getString("image_uri");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.imageUri = string2;
        } catch (Exception unused2) {
        }
        try {
            // org.json's getString coerces non-string values, so an id given as the number 42 is
            // stored as "42".
            String string3 = jSONObject.getString("id");
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            this.id = string3;
        } catch (Exception unused3) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GalleryAlbum(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.title = "";
        this.imageUri = "";
        this.id = "";
        this.items = new ArrayList();
        String readString = parcel.readString();
        this.title = readString != null ? readString : "";
        String readString2 = parcel.readString();
        this.imageUri = readString2 != null ? readString2 : "";
        String readString3 = parcel.readString();
        this.id = readString3 != null ? readString3 : "";
        // The class loader lets each GalleryItem element written by writeArray be resolved; a null
        // result keeps the empty list.
        ArrayList readArrayList = parcel.readArrayList(GalleryItem.CREATOR.getClass().getClassLoader());
        if (readArrayList != null) {
            this.items = readArrayList;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.imageUri);
        parcel.writeString(this.id);
        // writeArray writes the length before the elements, which is what readArrayList expects,
        // and each GalleryItem goes through its own writeToParcel.
        parcel.writeArray(this.items.toArray());
    }

    public static final class GalleryAlbumCreator implements Parcelable.Creator<GalleryAlbum> {
        private GalleryAlbumCreator() {
        }

        @Override
        public GalleryAlbum[] newArray(int i) {
            return new GalleryAlbum[i];
        }

        public GalleryAlbumCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public GalleryAlbum createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GalleryAlbum(parcel);
        }
    }
}
