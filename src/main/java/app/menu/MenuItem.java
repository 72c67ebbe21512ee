/*
 * Models one navigation menu entry: a title, a numeric type code kept as text, an optional URL, an
 * id, a subscription field, an active flag and nested child entries. Entries are built by fromJson
 * from a JSON object, or by the CREATOR factory methods, which make fixed entries with localized
 * titles. Entries travel between Android components through Parcel. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them: title, type, url, id,
 * requiresSubscription, the active byte, then the children array.
 */
package app.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.strings.LocalizedStrings;

public final class MenuItem implements Parcelable {
    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, and this
     * one also carries the factory methods for the fixed entries.
     */
    public static final MenuItemCreator CREATOR = new MenuItemCreator(null);
    private boolean active;
    /**
     * id, title and type start as "" and their setters reject null, so they are never null; url
     * and requiresSubscription may be null.
     */
    private String id = "";
    private String requiresSubscription;
    /**
     * Starts empty and is never filled by fromJson, so children exist only through setChildren or
     * a parcel.
     */
    private ArrayList<MenuItem> children = new ArrayList<>();
    private String title = "";
    private String type = "";
    private String url;

    /**
     * The int of each constant is written into type as decimal text, for example LOGOUT becomes
     * "345" and TOP_NEWS becomes "-1".
     */
    public enum MenuItemType {
        NONE(0),
        TOP_NEWS(-1),
        PDF(13),
        LINK(3),
        UI_SETTINGS(-2),
        SETTINGS(-3),
        AR(-4),
        LOGOUT(345),
        GALLERY(16),
        CATEGORY(14),
        SUPPORT_REQUEST(17),
        GAMES(100);

        private static final EnumEntries<MenuItemType> entries = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);
        private final int value;

        private MenuItemType(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public MenuItem() {
    }

    /**
     * Rebuilds an entry in the same order writeToParcel wrote it; a null title, type or id is
     * replaced by "" to keep those fields non-null.
     */
    public MenuItem(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        this.title = readString == null ? "" : readString;
        String readString2 = parcel.readString();
        this.type = readString2 == null ? "" : readString2;
        this.url = parcel.readString();
        String readString4 = parcel.readString();
        this.id = readString4 == null ? "" : readString4;
        this.requiresSubscription = parcel.readString();
        boolean active = false;
        // Any byte other than 1 reads as inactive.
        if (parcel.readByte() == 1) {
            active = true;
        }
        this.active = active;
        try {
            // The class loader is needed so that each child MenuItem can be recreated; elements
            // that are not MenuItem are dropped, and if reading fails or yields null, children
            // stays the empty default list.
            Object[] readArray = parcel.readArray(CREATOR.getClass().getClassLoader());
            if (readArray != null) {
                ArrayList<MenuItem> arrayList = new ArrayList<>();
                for (Object element : readArray) {
                    if (element instanceof MenuItem) {
                        arrayList.add((MenuItem) element);
                    }
                }
                this.children = arrayList;
            }
        } catch (Exception e) {
        }
    }

    public final String getId() {
        return this.id;
    }

    public final String getRequiresSubscription() {
        return this.requiresSubscription;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this entry and what it
     * later parcels.
     */
    public final ArrayList<MenuItem> getChildren() {
        return this.children;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public final void setRequiresSubscription(String str) {
        this.requiresSubscription = str;
    }

    public final void setChildren(ArrayList<MenuItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.children = arrayList;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final void setType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.type = str;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.id);
        parcel.writeString(this.requiresSubscription);
        parcel.writeByte(this.active ? (byte) 1 : 0);
        parcel.writeArray(this.children.toArray());
    }

    public static final class MenuItemCreator implements Parcelable.Creator<MenuItem> {
        private MenuItemCreator() {
        }

        public MenuItemCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public MenuItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MenuItem(parcel);
        }

        /**
         * The last setType call decides the stored value, so the type ends up "345".
         */
        public final MenuItem createLogoutItem() {
            MenuItem menuItem = new MenuItem();
            LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
            menuItem.setTitle(localizedStrings.getLogout());
            menuItem.setType("345");
            menuItem.setType(String.valueOf(MenuItemType.LOGOUT.getValue()));
            return menuItem;
        }

        /**
         * The URL is copied from the e-paper config at call time, and the type ends up "13".
         */
        public final MenuItem createPdfItem() {
            MenuItem menuItem = new MenuItem();
            menuItem.setTitle(LocalizedStrings.INSTANCE.getEPaper());
            menuItem.setType("13");
            menuItem.setUrl(AppConfig.INSTANCE.getEpaper().getUrl());
            menuItem.setType(String.valueOf(MenuItemType.PDF.getValue()));
            return menuItem;
        }

        public final MenuItem createSettingsItem() {
            MenuItem menuItem = new MenuItem();
            LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
            menuItem.setTitle(localizedStrings.getSettings());
            menuItem.setType("-3");
            menuItem.setType(String.valueOf(MenuItemType.SETTINGS.getValue()));
            return menuItem;
        }

        /**
         * The enum value is set last and overrides the earlier string, so the stored type is "17".
         */
        public final MenuItem createSupportRequestItem() {
            MenuItem menuItem = new MenuItem();
            LocalizedStrings localizedStrings = LocalizedStrings.INSTANCE;
            menuItem.setTitle(localizedStrings.getSupportRequest());
            menuItem.setType("20");
            menuItem.setType(String.valueOf(MenuItemType.SUPPORT_REQUEST.getValue()));
            return menuItem;
        }

        // The tile the stream shows before the user picks one: the top news.
        public final MenuItem createDefault() {
            return createTopNewsItem();
        }

        /**
         * The type ends up "-1", with the title taken from the localized strings.
         */
        public final MenuItem createTopNewsItem() {
            MenuItem menuItem = new MenuItem();
            menuItem.setTitle(LocalizedStrings.INSTANCE.getTopNews());
            menuItem.setType("-1");
            menuItem.setType(String.valueOf(MenuItemType.TOP_NEWS.getValue()));
            return menuItem;
        }

        /**
         * name and id are required, and getString throws JSONException when either is missing;
         * active and children are left at their defaults. For example
         * {"name":"Sport","type":14,"id":"7","link":"x"} gives title "Sport", type "14", url "x"
         * and id "7".
         */
        public final MenuItem fromJson(JSONObject json) throws JSONException {
            String type;
            String url;
            Intrinsics.checkNotNullParameter(json, "json");
            String name = json.getString("name");
            if (json.optString("type") == null) {
                type = String.valueOf(json.getInt("type"));
            } else {
                // getString also turns a numeric JSON value into its decimal text, which is how a
                // numeric type becomes "14".
                type = json.getString("type");
                Intrinsics.checkNotNullExpressionValue(type, "getString(...)");
            }
            // "url" takes precedence over "link"
            if (json.has("url")) {
                url = json.getString("url");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            } else if (json.has("link")) {
                url = json.getString("link");
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
            } else {
                url = "";
            }
            // optString gives "" rather than null when the key is absent, so entries from JSON
            // never hold a null subscription value.
            String requiresSubscription = json.optString("requiresSubscription");
            String id = json.getString("id");
            MenuItem menuItem = new MenuItem();
            Intrinsics.checkNotNull(name);
            menuItem.setTitle(name);
            menuItem.setType(type);
            menuItem.setUrl(url);
            Intrinsics.checkNotNull(id);
            menuItem.setId(id);
            menuItem.setRequiresSubscription(requiresSubscription);
            return menuItem;
        }

        @Override
        public MenuItem[] newArray(int i) {
            return new MenuItem[i];
        }
    }
}
