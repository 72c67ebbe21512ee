/*
 * Wraps one parsed frame record and computes its rectangle once, so hit tests reuse a ready Rect.
 */
package app.pdf.frames;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class Frame {
    private final FrameFields fields;
    private final Rect bounds;

    public Frame(FrameFields fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.fields = fields;
        // The bounds are built once from the fields. getBounds hands out this same mutable Rect,
        // so changing it changes every later hit test.
        this.bounds = new Rect(this.fields.getLeft(), this.fields.getTop(), this.fields.getRight(), this.fields.getBottom());
    }

    public final FrameFields getFields() {
        return this.fields;
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Frame)) {
            return false;
        } else {
            Frame otherFrame = (Frame)other;
            // Equality and hashing use only the fields, because the bounds are derived from them.
            return Intrinsics.areEqual(this.fields, otherFrame.fields);
        }
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }

    @Override
    public String toString() {
        return "Frame(fields=" + this.fields + ')';
    }
}
