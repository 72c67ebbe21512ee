/*
 * Deprecated placeholder view that never draws and hides itself on construction. The shorter
 * constructors chain to the three-argument one, and measuring uses the suggested minimum size
 * limited by the parent's measure spec.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws nothing and starts out invisible.
 */
@Deprecated
public class BlankView extends View {

    @Deprecated
    public BlankView(Context context) {
        this(context, null);
    }

    @Deprecated
    public BlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public BlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // VISIBLE becomes INVISIBLE, so the view still takes layout space; GONE is left as is.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST the smaller of size and spec, and UNSPECIFIED falls
     * through to size. Example: size 0 with AT_MOST 300 gives 0.
     */
    private static int measureDimension(int size, int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.UNSPECIFIED:
        }
        return size;
    }

    /**
     * Empty and skips super.draw, so neither background nor foreground is painted; the lint
     * suppression covers that missing super call.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    @Deprecated
    public void draw(Canvas canvas) {}

    @Override
    @Deprecated
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec),
                measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
