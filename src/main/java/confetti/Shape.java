/*
 * Draws a confetti particle with the caller's Paint as a size-by-size square or circle, with its
 * top-left corner at the canvas origin. Each shape is used through its INSTANCE singleton.
 */
package confetti;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public interface Shape {
    void draw(final Canvas canvas, final Paint paint, final float size);


    public final class OvalShape implements Shape {
        public final static OvalShape INSTANCE = new OvalShape();
        /**
         * One rectangle shared by every OvalShape draw. It is reset to the current size before
         * each use.
         */
        private static final RectF rect = new RectF();

        private OvalShape() {
        }
        @Override
        public void draw(Canvas canvas, Paint paint, float size) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            RectF rect = OvalShape.rect;
            rect.set(0.0F, 0.0F, size, size);
            canvas.drawOval(rect, paint);
        }
    }
    public final class RectShape implements Shape {
        public final static RectShape INSTANCE = new RectShape();

        private RectShape() {
        }


        @Override
        public void draw(Canvas canvas, Paint paint, float size) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(paint, "paint");
            canvas.drawRect(0.0F, 0.0F, size, size, paint);
        }
    }
}
