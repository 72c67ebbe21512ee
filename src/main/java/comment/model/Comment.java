package comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import ge.g_2;
import ge.k_2;

import java.util.Date;

import oe.f_2;

import org.json.JSONObject;

public final class Comment implements Parcelable {
    public String id;
    public String text;
    public Date date;
    public String username;
    public static final CommentCreator CREATOR = new CommentCreator((g_2)null);

    public final Date getDate() {
        Date date = this.date;
        if (date == null) {
            k_2.v("date");
        }

        return date;
    }

    public final void setDate(Date date) {
        k_2.f(date, "<set-?>");
        this.date = date;
    }

    public final String getId() {
        String id = this.id;
        if (id == null) {
            k_2.v("id");
        }

        return id;
    }

    public final void setId(String id) {
        k_2.f(id, "<set-?>");
        this.id = id;
    }

    public final String getText() {
        String text = this.text;
        if (text == null) {
            k_2.v("text");
        }

        return text;
    }

    public final void setText(String text) {
        k_2.f(text, "<set-?>");
        this.text = text;
    }

    public final String getUsername() {
        String username = this.username;
        if (username == null) {
            k_2.v("username");
        }

        return username;
    }

    public final void setUsername(String username) {
        k_2.f(username, "<set-?>");
        this.username = username;
    }

    private final void parseJson(JSONObject json) {
        String id;
        if (json.optString("comment_id") != null) {
            id = json.optString("comment_id");
            k_2.e(id, "optString(...)");
        } else {
            id = "";
        }

        this.setId(id);
        String text = json.optString("text") == null ? "" : json.optString("text");
        k_2.e(text, "optString(...)");
        this.setText(text);
        String username = json.optString("username");
        if (username != null) {
            this.setUsername(f_2.m(username) ? "Anonymous" : username);
        }

        String createdDate = json.optString("created_date");
        if (createdDate != null) {
            // created_date is given in seconds
            this.setDate(new Date(Long.parseLong(createdDate) * 1000L));
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, text, date millis, username) must match the read order in
     * Comment(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k_2.f(parcel, "parcel");
        parcel.writeString(this.getId());
        parcel.writeString(this.getText());
        parcel.writeLong(this.getDate().getTime());
        parcel.writeString(this.getUsername());
    }

    /**
     * Reads fields in the order writeToParcel writes them. A null string leaves its field unset.
     */
    public Comment(Parcel parcel) {
        k_2.f(parcel, "parcel");
        String value;
        if ((value = parcel.readString()) != null) {
            this.setId(value);
        }

        if ((value = parcel.readString()) != null) {
            this.setText(value);
        }

        // The date is restored from the epoch milliseconds written by writeToParcel.
        this.setDate(new Date(parcel.readLong()));
        if ((value = parcel.readString()) != null) {
            this.setUsername(value);
        }

    }

    public Comment(JSONObject json) {
        k_2.f(json, "json");
        this.parseJson(json);
    }

    public static final class CommentCreator implements Parcelable.Creator<Comment> {
        private CommentCreator() {
        }

        @Override
        public Comment createFromParcel(Parcel parcel) {
            k_2.f(parcel, "parcel");
            return new Comment(parcel);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }

        /**
         * The argument is ignored. This only delegates to the private constructor and is used to
         * build CREATOR.
         */
        public CommentCreator(g_2 marker) {
            this();
        }
    }
}
