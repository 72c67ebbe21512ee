/*
 * Predicate used by getTiles to strip stored tiles that also appear in the added list, matching on
 * id alone.
 */
package app.repository;

import app.menu.MenuItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class TileIdMatcher extends Lambda implements Function1 {
   final MenuItem tile;

   TileIdMatcher(MenuItem tile) {
      super(1);
      this.tile = tile;
   }

   public Object invoke(Object value) {
      return this.invoke((MenuItem)value);
   }

   public final boolean invoke(@NotNull MenuItem it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // areEqual makes two null ids a match.
      return Intrinsics.areEqual(it.getId(), this.tile.getId());
   }
}
