/*
 * Holds three display flags for a page: open url, show title and show icons, each false by
 * default. The flags are read from JSON, where a flag becomes true only when its value reads as
 * the string "1", or from a Parcel as three bytes. writeToParcel and the Parcel constructor must
 * keep the same order, openUrl, showTitle, showIcons, or the flags swap places.
 */
package app.models.adrotator;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageOptions implements Parcelable {
    private boolean openUrl;
    private boolean showIcons;
    private boolean showTitle;
    /**
     * Android uses this creator to rebuild options from a Parcel.
     */
    public static final PageOptionsCreator CREATOR = new PageOptionsCreator(null);

    public PageOptions() {
    }

    public final boolean isOpenUrl() {
        return openUrl;
    }

    public final boolean isShowIcons() {
        return showIcons;
    }

    public final boolean isShowTitle() {
        return showTitle;
    }

    public int describeContents() {
        return 0;
    }

    public PageOptions(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Any non-zero byte reads as true.
        this.openUrl = parcel.readByte() != 0;
        this.showTitle = parcel.readByte() != 0;
        this.showIcons = parcel.readByte() != 0;
    }

    public PageOptions(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        readJson(jSONObject);
    }

    public final void readJson(JSONObject jSONObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        if (jSONObject.has("openUrl")) {
            // getString turns a numeric 1 into "1", which gives true; values such as "true", "yes"
            // or 2 give false. A key that is absent keeps the earlier flag.
            this.openUrl = Intrinsics.areEqual(jSONObject.getString("openUrl"), "1");
        }
        if (jSONObject.has("showTitle")) {
            this.showTitle = Intrinsics.areEqual(jSONObject.getString("showTitle"), "1");
        }
        if (jSONObject.has("showIcons")) {
            this.showIcons = Intrinsics.areEqual(jSONObject.getString("showIcons"), "1");
        }
    }

    public void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "p0");
        // Writes 1 for true and 0 for false, matching the non-zero check on read.
        parcel.writeByte(this.openUrl ? (byte) 1 : 0);
        parcel.writeByte(this.showTitle ? (byte) 1 : 0);
        parcel.writeByte(this.showIcons ? (byte) 1 : 0);
    }

    public static final class PageOptionsCreator implements Parcelable.Creator<PageOptions> {
        private PageOptionsCreator() {
        }

        public /* synthetic */ PageOptionsCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public PageOptions createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PageOptions(parcel);
        }

        public PageOptions[] newArray(int i10) {
            return new PageOptions[i10];
        }
    }
}
