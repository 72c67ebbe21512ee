/*
 * Decides, for one tile, whether the merger should drop it because the tile needs a subscription
 * the user does not hold. The tile's required id is compared with the publisher of each item in
 * the Favourites subscription list. A tile with a null or blank required id is always kept.
 */
package app.repository;

import session.Favourites;
import app.publisher.PublisherInfo;
import app.menu.MenuItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Matches tiles whose required id is set but not found among the favourites items.
final class EmptyTileFilter extends Lambda implements Function1 {
   final TileRepository repository;

   EmptyTileFilter(TileRepository repository) {
      super(1);
      this.repository = repository;
   }

   public Object invoke(Object value) {
      return this.invoke((MenuItem)value);
   }

   public final boolean invoke(@NotNull MenuItem tile) {

      Intrinsics.checkNotNullParameter(tile, "tile");
      // Starts false, so returning it unchanged keeps the tile.
      Ref.BooleanRef remove = new Ref.BooleanRef();
      remove.element = false;
      String subId = tile.getRequiresSubscription();
      if (subId != null && !StringsKt.isBlank(subId)) {
         Favourites favourites = Favourites.INSTANCE;
         List items = favourites.getSubscriptions();
         if (items != null) {
            Collection destination = (Collection)(new ArrayList());
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               Object element = iterator.next();
               PublisherInfo item = (PublisherInfo)element;
               // areEqual compares with equals and treats two nulls as equal. Example: required id
               // "a" with publishers ["b", "a"] leaves one match, so the tile is kept; with ["b"]
               // nothing matches and the tile is dropped.
               if (Intrinsics.areEqual(item.getPublisher(), subId)) {
                  destination.add(element);
               }
            }

            items = (List)destination;
            remove.element = items.isEmpty();
         }

         // A null subscription list drops every tile that requires a subscription.
         if (items == null) {
            remove.element = true;
         }
      }

      return remove.element;
   }
}
