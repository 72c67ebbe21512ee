/*
 * Models a comment with an id, text, date and username. It is built either from a JSON object or
 * from a Parcel, and it writes itself back to a Parcel. Each getter throws if its field was never
 * set, in the manner of a Kotlin lateinit property. The Parcel constructor reads fields in the
 * same order that writeToParcel writes them: id, text, date in milliseconds, then username.
 */
package comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class Comment implements Parcelable {
    /**
     * These fields can hold null even though the getters refuse to return it.
     */
    public String id;
    public String text;
    public Date date;
    public String username;
    public static final CommentCreator CREATOR = new CommentCreator((DefaultConstructorMarker)null);

    public final Date getDate() {
        Date date = this.date;
        if (date == null) {
            Intrinsics.throwUninitializedPropertyAccessException("date");
        }

        return date;
    }

    public final void setDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }

        return id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final String getText() {
        String text = this.text;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
        }

        return text;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final String getUsername() {
        String username = this.username;
        if (username == null) {
            Intrinsics.throwUninitializedPropertyAccessException("username");
        }

        return username;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }

    private final void parseJson(JSONObject json) {
        String id;
        // In org.json, optString returns an empty string for a missing key, so a comment without
        // an id gets an empty id.
        if (json.optString("comment_id") != null) {
            id = json.optString("comment_id");
            Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
        } else {
            id = "";
        }

        this.setId(id);
        String text = json.optString("text") == null ? "" : json.optString("text");
        Intrinsics.checkNotNullExpressionValue(text, "optString(...)");
        this.setText(text);
        // A missing username comes back as an empty string. Because that is blank, it becomes
        // "Anonymous", as does a value like "  ".
        String username = json.optString("username");
        if (username != null) {
            this.setUsername(StringsKt.isBlank(username) ? "Anonymous" : username);
        }

        // created_date is given in seconds; optLong gives 0 when it is missing, empty or not a
        // number
        this.setDate(new Date(json.optLong("created_date") * 1000L));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.getId());
        parcel.writeString(this.getText());
        parcel.writeLong(this.getDate().getTime());
        parcel.writeString(this.getUsername());
    }

    /**
     * A null string read from the Parcel leaves its field unset, and the matching getter will then
     * throw.
     */
    public Comment(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String value;
        if ((value = parcel.readString()) != null) {
            this.setId(value);
        }

        if ((value = parcel.readString()) != null) {
            this.setText(value);
        }

        // The date is read between text and username to match the order in which writeToParcel
        // writes them.
        this.setDate(new Date(parcel.readLong()));
        if ((value = parcel.readString()) != null) {
            this.setUsername(value);
        }

    }

    public Comment(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.parseJson(json);
    }

    /**
     * Android uses this creator to rebuild Comment instances and arrays from a Parcel.
     */
    public static final class CommentCreator implements Parcelable.Creator<Comment> {
        private CommentCreator() {
        }

        @Override
        public Comment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Comment(parcel);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored, and CREATOR
         * passes null for it.
         */
        public CommentCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
