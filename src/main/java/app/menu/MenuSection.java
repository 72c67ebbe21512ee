/*
 * Adds one representative tile to a thoughtbot expandable group, whose title and child tiles go to
 * the superclass for the expandable list, while the extra tile is kept here for getTile.
 */
package app.menu;

import java.util.List;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSection extends ExpandableGroup<MenuItem> {
    private MenuItem tile;

    public MenuSection(String title, MenuItem tile, List<MenuItem> tiles) {
        super(title, tiles);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tile, "tile");
        Intrinsics.checkNotNullParameter(tiles, "tiles");
        this.tile = tile;
    }

    public final MenuItem getTile() {
        return this.tile;
    }
}
