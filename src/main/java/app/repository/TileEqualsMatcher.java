/*
 * Predicate used by removeTile. It is true for any tile whose id equals the captured tile's id,
 * and two null ids count as equal.
 */
package app.repository;

import app.menu.MenuItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class TileEqualsMatcher extends Lambda implements Function1 {
   final MenuItem tile;

   TileEqualsMatcher(MenuItem tile) {
      super(1);
      this.tile = tile;
   }

   public Object invoke(Object value) {
      return this.invoke((MenuItem)value);
   }

   public final boolean invoke(@NotNull MenuItem it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // No other field takes part in the match.
      return Intrinsics.areEqual(it.getId(), this.tile.getId());
   }
}
