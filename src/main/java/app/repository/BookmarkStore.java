/*
 * Keeps bookmarks per PDF in the "shared" preferences under the single key "bookmarks", stored as
 * one JSON object that maps each PDF id to a JSON array of bookmark objects. Each instance works
 * on the array for the PDF id it was built with, while getAllBookmarks flattens the arrays of
 * every id. Every call reads and reparses the stored string, changes that parsed copy and writes
 * the whole object back with apply, which updates the in-memory preferences at once and the disk
 * later. Bookmarks are matched by the id that Bookmark.CREATOR.fromJson reads back from each
 * element.
 */
package app.repository;

import android.content.SharedPreferences;

import ba.localpoint.App;

import entity.Bookmark;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class BookmarkStore {
    /**
     * Key in the stored object whose array this store reads and changes.
     */
    private final String pdfId;

    public BookmarkStore(String pdfID) {
        Intrinsics.checkNotNullParameter(pdfID, "pdfID");
        this.pdfId = pdfID;
    }

    /**
     * Adds a bookmark unless one with the same id is already in this PDF's array; the object is
     * written back even when nothing was added.
     */
    public final void addBookmark(Bookmark bookmark) {
        try {
            Intrinsics.checkNotNullParameter(bookmark, "bookmark");
            SharedPreferences sharedPreferences = App.Companion.getContext().getSharedPreferences("shared", 0);
            Unit saved = null;
            // Three cases follow: a stored object with an array for this PDF, a stored object
            // without one, or nothing stored yet.
            String string = sharedPreferences.getString("bookmarks", null);
            if (string != null) {
                JSONObject jSONObject = new JSONObject(string);
                JSONArray optJSONArray = jSONObject.optJSONArray(this.pdfId);
                if (optJSONArray != null) {
                    Intrinsics.checkNotNull(optJSONArray);
                    int length = optJSONArray.length();
                    boolean z = false;
                    // Linear scan over the array; z turns true on the first element whose id
                    // equals the new bookmark's, and then no element is added.
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int i2 = i + 1;
                            Bookmark.BookmarkCreator bookmarkCreator = Bookmark.CREATOR;
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // An element that is not a JSON object makes optJSONObject return null
                            // and this check throw.
                            Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(...)");
                            if (bookmark.getId() == bookmarkCreator.fromJson(optJSONObject).getId()) {
                                z = true;
                                break;
                            } else if (i2 >= length) {
                                break;
                            } else {
                                i = i2;
                            }
                        }
                    }
                    if (!z) {
                        optJSONArray.put(bookmark.toJson());
                    }
                    SharedPreferences.Editor edit = App.Companion.getContext().getSharedPreferences("shared", 0).edit();
                    edit.putString("bookmarks", jSONObject.toString());
                    edit.apply();
                    saved = Unit.INSTANCE;
                }
                // saved is still null only when this PDF had no array, so a new one-element array
                // is put under its id.
                if (saved == null) {
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(bookmark.toJson());
                    jSONObject.put(this.pdfId, jSONArray);
                    SharedPreferences.Editor edit2 = App.Companion.getContext().getSharedPreferences("shared", 0).edit();
                    edit2.putString("bookmarks", jSONObject.toString());
                    edit2.apply();
                }
                // Marks the stored-object path as done so the empty-store branch below is skipped.
                saved = Unit.INSTANCE;
            }
            if (saved != null) {
                return;
            }
            // Nothing stored yet: a new object is created holding only this PDF's array with this
            // bookmark.
            JSONObject jSONObject2 = new JSONObject();
            JSONArray jSONArray2 = new JSONArray();
            jSONArray2.put(bookmark.toJson());
            jSONObject2.put(this.pdfId, jSONArray2);
            SharedPreferences.Editor edit3 = App.Companion.getContext().getSharedPreferences("shared", 0).edit();
            edit3.putString("bookmarks", jSONObject2.toString());
            edit3.apply();
        } catch (Throwable thrown) {
            // JSONException is checked; it and anything else leave the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Removes the first element whose id matches and writes the object back; with nothing stored
     * or no array for this PDF it returns without writing.
     */
    public final void removeBookmark(Bookmark bookmark) {
        try {
            Intrinsics.checkNotNullParameter(bookmark, "bookmark");
            String string = App.Companion.getContext().getSharedPreferences("shared", 0).getString("bookmarks", null);
            if (string == null) {
                return;
            }
            JSONObject jSONObject = new JSONObject(string);
            JSONArray optJSONArray = jSONObject.optJSONArray(this.pdfId);
            if (optJSONArray == null) {
                return;
            }
            Intrinsics.checkNotNull(optJSONArray);
            int length = optJSONArray.length();
            if (length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    Bookmark.BookmarkCreator bookmarkCreator = Bookmark.CREATOR;
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(...)");
                    if (bookmark.getId() == bookmarkCreator.fromJson(optJSONObject).getId()) {
                        // Only the first match is removed; a later element with the same id stays.
                        optJSONArray.remove(i);
                        break;
                    } else if (i2 >= length) {
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
            SharedPreferences.Editor edit = App.Companion.getContext().getSharedPreferences("shared", 0).edit();
            edit.putString("bookmarks", jSONObject.toString());
            edit.apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns this PDF's bookmarks in stored order, or an empty list when nothing is stored or
     * this PDF has no array.
     */
    public final List<Bookmark> getBookmarks() {
        try {
            String string = App.Companion.getContext().getSharedPreferences("shared", 0).getString("bookmarks", null);
            if (string != null) {
                ArrayList arrayList = new ArrayList();
                JSONArray optJSONArray = new JSONObject(string).optJSONArray(this.pdfId);
                if (optJSONArray != null) {
                    Intrinsics.checkNotNull(optJSONArray);
                    int length = optJSONArray.length();
                    if (length > 0) {
                        int i = 0;
                        while (true) {
                            int i2 = i + 1;
                            Bookmark.BookmarkCreator bookmarkCreator = Bookmark.CREATOR;
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(...)");
                            arrayList.add(bookmarkCreator.fromJson(optJSONObject));
                            if (i2 >= length) {
                                break;
                            }
                            i = i2;
                        }
                    }
                }
                return CollectionsKt.toList(arrayList);
            }
            return new ArrayList();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like getBookmarks but over every PDF id in the stored object, in the order its keys
     * iterate; keys whose value is not an array are skipped.
     */
    public final List<Bookmark> getAllBookmarks() {
        try {
            String string = App.Companion.getContext().getSharedPreferences("shared", 0).getString("bookmarks", null);
            if (string != null) {
                ArrayList arrayList = new ArrayList();
                JSONObject jSONObject = new JSONObject(string);
                Iterator<String> keys = jSONObject.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
                while (keys.hasNext()) {
                    JSONArray optJSONArray = jSONObject.optJSONArray(keys.next());
                    if (optJSONArray != null) {
                        Intrinsics.checkNotNull(optJSONArray);
                        int length = optJSONArray.length();
                        if (length > 0) {
                            int i = 0;
                            while (true) {
                                int i2 = i + 1;
                                Bookmark.BookmarkCreator bookmarkCreator = Bookmark.CREATOR;
                                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                Intrinsics.checkNotNullExpressionValue(optJSONObject, "optJSONObject(...)");
                                arrayList.add(bookmarkCreator.fromJson(optJSONObject));
                                if (i2 >= length) {
                                    break;
                                }
                                i = i2;
                            }
                        }
                    }
                }
                return CollectionsKt.toList(arrayList);
            }
            return new ArrayList();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
