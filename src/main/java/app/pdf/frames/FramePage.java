/*
 * Groups the frames that share one page number and derives a page size for scaling taps from view
 * to page coordinates.
 */
package app.pdf.frames;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class FramePage {
    /**
     * The repository keeps this list and appends later frames to it, so it grows after
     * construction.
     */
    private final ArrayList<Frame> frames;
    private final int nr;

    public FramePage(ArrayList<Frame> frames, int nr) {
        Intrinsics.checkNotNullParameter(frames, "frames");
        this.frames = frames;
        this.nr = nr;
    }

    public final ArrayList<Frame> getFrames() {
        return this.frames;
    }

    public final int getNr() {
        return this.nr;
    }

    // Page size taken from the frames that reach furthest right and furthest down.
    public final Pair<Integer, Integer> getPageBounds(ArrayList<Frame> allFrames) {
        // This uses the list passed in, not this page's frames, so with the repository's full list
        // every page gets the same size. Both comparators sort largest first, so first() gives the
        // greatest right and greatest bottom edge. For right edges 300 and 500 and bottoms 800 and
        // 600, the result is (500, 800). An empty list throws NoSuchElementException.
        Intrinsics.checkNotNullParameter(allFrames, "allFrames");
        List byRight = CollectionsKt.sortedWith(allFrames, new FrameRightComparator<>());
        Object first = CollectionsKt.first(byRight);
        Frame right = (Frame)first;
        List byBottom = CollectionsKt.sortedWith(allFrames, new FrameBottomComparator<>());
        Object lowest = CollectionsKt.first(byBottom);
        Frame bottom = (Frame)lowest;
        return new Pair<>(right.getFields().getRight(), bottom.getFields().getBottom());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FramePage)) {
            return false;
        } else {
            FramePage otherPage = (FramePage)other;
            if (!Intrinsics.areEqual(this.frames, otherPage.frames)) {
                return false;
            } else {
                return this.nr == otherPage.nr;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.frames.hashCode() * 31 + this.nr;
    }

    @Override
    public String toString() {
        return "FramePage(frames=" + this.frames + ", nr=" + this.nr + ')';
    }
}
