/*
 * Sort order used to find the frame that reaches lowest when sizing a page.
 */
package app.pdf.frames;

import java.util.Comparator;

// Orders frames by their bottom edge, largest first.
public final class FrameBottomComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t1) {
        // Elements that are not Frames throw ClassCastException at these casts.
        Integer secondBottom = ((Frame) t1).getFields().getBottom();
        Integer firstBottom = ((Frame) t).getFields().getBottom();
        return kotlin.comparisons.ComparisonsKt.compareValues(secondBottom, firstBottom);
    }
}
