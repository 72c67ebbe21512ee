/*
 * Sort order used to find the frame that reaches furthest right when sizing a page.
 */
package app.pdf.frames;

import java.util.Comparator;

// Orders frames by their right edge, largest first.
public final class FrameRightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        // Elements that are not Frames throw ClassCastException at these casts.
        Integer secondRight = ((Frame) t1).getFields().getRight();
        Integer firstRight = ((Frame) t).getFields().getRight();
        return kotlin.comparisons.ComparisonsKt.compareValues(secondRight, firstRight);
    }
}
