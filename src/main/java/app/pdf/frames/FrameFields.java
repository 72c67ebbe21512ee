/*
 * Parses a frame's rectangle and optional category from a JSON object once, at construction. The
 * object is kept, so the id and page number are read from it on each call.
 */
package app.pdf.frames;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrameFields {
    private final JSONObject jsonObject;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private String category;

    public FrameFields(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.jsonObject = jsonObject;

        try {
            // The rectangle comes first from a "frames" array in left, top, right, bottom order.
            // Any failure there, such as a missing key or fewer than four entries, falls back to
            // separate named keys. A missing named key throws JSONException out of the
            // constructor.
            JSONArray frames = jsonObject.getJSONArray("frames");
            this.left = frames.getInt(0);
            this.top = frames.getInt(1);
            this.right = frames.getInt(2);
            this.bottom = frames.getInt(3);
        } catch (Exception e) {
            this.left = jsonObject.getInt("left");
            this.top = jsonObject.getInt("top");
            this.right = jsonObject.getInt("right");
            this.bottom = jsonObject.getInt("bottom");
        }

        try {
            // The category stays null when absent, and the repository uses that to pick the
            // no-category listener.
            this.category = jsonObject.getString("category");
        } catch (Exception e) {
            // the category is optional
        }

    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final String getId() {
        try {
            // A missing id throws JSONException, which is rethrown unchecked through sneakyThrow.
            String id = this.jsonObject.getString("id");
            Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
            return id;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int getPageNr() throws JSONException {
        // This is read from the JSON on every call, so grouping by page reads the key again each
        // time, and a missing key throws.
        return this.jsonObject.getInt("page_nr");
    }

    public final String getCategory() {
        return this.category;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FrameFields)) {
            return false;
        } else {
            FrameFields otherFields = (FrameFields)other;
            // JSONObject does not override equals, so this is true only when both wrap the same
            // instance.
            return Intrinsics.areEqual(this.jsonObject, otherFields.jsonObject);
        }
    }

    @Override
    public int hashCode() {
        return this.jsonObject.hashCode();
    }

    @Override
    public String toString() {
        return "FrameFields(jsonObject=" + this.jsonObject + ')';
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
