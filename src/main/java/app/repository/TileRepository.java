/*
 * Keeps the menu's tile list. Remote tile JSON is parsed into MenuItem objects, and the user's own
 * tiles live as a Gson-encoded list under the addedTiles key of the "shared" preferences file.
 * fetchTiles runs the response through the merger, which adds the fixed tiles and drops
 * duplicates. refreshTiles parses the response on its own, stores it in the tiles field and
 * returns getTiles, which rebuilds the view on every call by marking matching stored tiles active
 * and putting the added list in front. addTile, removeTile and moveTile only rewrite the stored
 * list, so their changes show on the next getTiles call.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import app.config.AppConfig;
import session.Favourites;
import app.menu.MenuItem;
import app.net.ApiClient;
import ba.localpoint.App;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TileRepository {
   /**
    * Holds the last list given to setTiles, which refreshTiles calls. It starts empty, so getTiles
    * before any refresh returns only the added tiles.
    */
   @NotNull
   private ArrayList<MenuItem> tiles = new ArrayList();
   /**
    * Takes a JSON array string and a starting list and returns the merged tile list. It is built
    * once in the constructor and exposed through getMerger.
    */
   @NotNull
   private final Function2<String, List<MenuItem>, List<MenuItem>> merger;

   // Marks loaded tiles that were also added locally as active and puts the added tiles first.
   @NotNull
   public final ArrayList<MenuItem> getTiles() {
      // The active flags are set on the objects held in tiles, so the field keeps these flags
      // after the call.
      ArrayList tiles = this.tiles;
      Iterable source = (Iterable)tiles;
      Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
      Iterator iterator = source.iterator();
      while(iterator.hasNext()) {
         Object element = iterator.next();
         MenuItem tile = (MenuItem)element;
         // The added list is read and decoded from preferences again for every stored tile, so n
         // stored tiles mean n reads here plus one more below.
         Iterator addedIterator = this.loadAddedTiles().iterator();
         Object match;
         MenuItem added;
         // Finds the first added tile with the same id, or leaves match null when no added tile
         // has that id.
         while(true) {
            if (addedIterator.hasNext()) {
               Object candidate = addedIterator.next();
               added = (MenuItem)candidate;
               if (!Intrinsics.areEqual(tile.getId(), added.getId())) {
                  continue;
               }

               match = candidate;
               break;
            }

            match = null;
            break;
         }

         // A tile removed since the last call is no longer active.
         tile.setActive(false);
         if ((MenuItem)match != null) {
            tile.setActive(true);
         }

         destination.add(tile);
      }

      ArrayList result = (ArrayList)destination;
      List addedTiles = this.loadAddedTiles();
      // Removes every stored tile whose id matches an added tile, then inserts the added list at
      // index 0. This way each such id appears once and the added tiles come first, in their
      // stored order. Example: tiles [A, B, C] with added [C, X] give [C, X, A, B].
      iterator = ((Iterable)CollectionsKt.reversed(addedTiles)).iterator();

      while(iterator.hasNext()) {
         MenuItem it = (MenuItem)iterator.next();
         CollectionsKt.removeAll(result, (Function1)(new TileIdMatcher(it)));
      }

      // The inserted tiles are the objects decoded from preferences, not the matching objects from
      // tiles.
      result.addAll(0, addedTiles);
      return result;
   }

   /**
    * Sends the fetched JSON through the merger with an empty starting list. The result goes to
    * completion but is not kept in tiles.
    */
   public final void fetchTiles(@NotNull final Function1<? super List<MenuItem>, Unit> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      ApiClient.Companion.getInstance().fetchTiles((Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onResponse((String)value);
            return Unit.INSTANCE;
         }

         public final void onResponse(@Nullable String data) {
            String json;
            if (data != null) {
               json = data;
            } else {
               // A missing response becomes an empty string, which the merger fails to parse as a
               // JSON array. That error is caught there, so completion still gets the default,
               // pdf, added and fixed tiles.
               json = "";
            }

            List<MenuItem> result = TileRepository.this.getMerger().invoke(json, CollectionsKt.emptyList());
            completion.invoke(result);
         }
      }));
   }

   /**
    * Parses the response here without the merger, so no default, pdf or fixed tiles are added. The
    * parsed tiles replace the tiles field, and completion gets getTiles with the added tiles
    * placed in front.
    */
   public final void refreshTiles(@NotNull final Function1<? super List<MenuItem>, Unit> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      ApiClient.Companion.getInstance().fetchAllTiles((Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onResponse((String)value);
            return Unit.INSTANCE;
         }

         public final void onResponse(@Nullable String data) {
            ArrayList response = new ArrayList();
            if (data != null) {
               try {
                  JSONArray array = new JSONArray(data);
                  int index = 0;
                  // last is -1 for an empty array, so the index <= last check skips the loop and
                  // the stored list becomes empty.
                  int last = array.length() - 1;
                  if (index <= last) {
                     while(true) {
                        final JSONObject obj = array.getJSONObject(index);
                        MenuItem.MenuItemCreator creator = MenuItem.CREATOR;
                        Intrinsics.checkNotNull(obj);
                        final MenuItem tile = creator.fromJson(obj);
                        // Each child object is parsed with the same creator and attached to its
                        // parent tile.
                        if (obj.has("children")) {
                           ArrayList children = new ArrayList();
                           JSONArray childrenArray = obj.getJSONArray("children");
                           int i = 0;

                           for(int count = childrenArray.length(); i < count; ++i) {
                              JSONObject child = childrenArray.getJSONObject(i);
                              MenuItem.MenuItemCreator childCreator = MenuItem.CREATOR;
                              Intrinsics.checkNotNull(child);
                              children.add(childCreator.fromJson(child));
                           }

                           tile.setChildren(children);
                        }

                        response.add(tile);
                        // The loop ends after the element at index last, so each array element is
                        // read once.
                        if (index == last) {
                           break;
                        }

                        index++;
                     }
                  }

                  Unit result = Unit.INSTANCE;
               } catch (Exception e) {
                  // Any parse error stops the loop. Tiles parsed before the error stay in response
                  // and are still stored.
                  Log.d("", "");
               }

            }

            // Also runs when data is null, which replaces the stored tiles with an empty list.
            TileRepository.this.setTiles(response);
            completion.invoke(TileRepository.this.getTiles());
         }
      }));
   }

   /**
    * Decodes the addedTiles preference and keeps the first tile for each id; with no stored value
    * it returns an empty list. Example: stored ids [a, b, a] give [a, b].
    */
   private final List<MenuItem> loadAddedTiles() {
      App.Companion companion = App.Companion;
      Context context = companion.getContext();
      // Mode 0 is Context.MODE_PRIVATE. Every method here uses the same file and key, so they all
      // work on one list.
      SharedPreferences sp = context.getSharedPreferences("shared", 0);
      String jsonstr = sp.getString("addedTiles", (String)null);
      if (jsonstr != null) {
         Gson gson = new Gson();
         Type type = (new TileListWildToken()).getType();
         Object parsed = gson.fromJson(jsonstr, type);
         // A stored value that decodes to null, such as the JSON literal null, fails here with an
         // exception.
         Intrinsics.checkNotNull(parsed);
         Iterable source = (Iterable)((List)parsed);
         Set seen = (Set)(new HashSet());
         Collection destination = (Collection)(new ArrayList());
         Iterator iterator = source.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            MenuItem it = (MenuItem)element;
            // seen.add returns false for an id already met, so later duplicates are skipped; a
            // null id counts as one id.
            if (seen.add(it.getId())) {
               destination.add(element);
            }
         }

         return (List)destination;
      } else {
         return CollectionsKt.emptyList();
      }
   }

   /**
    * Sets the tile active, appends it to the stored list, drops later duplicates by id and writes
    * the list back; with no stored list it writes a one-element list. Adding a tile whose id is
    * already stored keeps the stored copy, because the new tile comes last and the first
    * occurrence wins.
    */
   public final void addTile(@NotNull MenuItem tile) {
      Intrinsics.checkNotNullParameter(tile, "tile");
      tile.setActive(true);
      App.Companion companion = App.Companion;
      Context context = companion.getContext();
      SharedPreferences sp = context.getSharedPreferences("shared", 0);
      Editor editor = sp.edit();
      Gson gson = new Gson();
      String jsonstr = sp.getString("addedTiles", (String)null);
      if (jsonstr != null) {
         Type type = (new TileListToken()).getType();
         Object parsed = gson.fromJson(jsonstr, type);
         ((List)parsed).add(tile);
         Intrinsics.checkNotNull(parsed);

         Iterable source = (Iterable)((List)parsed);
         Set seen = (Set)(new HashSet());
         Collection destination = (Collection)(new ArrayList());
         Iterator iterator = source.iterator();

         while(iterator.hasNext()) {
            Object element = iterator.next();
            MenuItem it = (MenuItem)element;
            if (seen.add(it.getId())) {
               destination.add(element);
            }
         }

         List distinctTiles = (List)destination;
         if (editor.putString("addedTiles", gson.toJson(distinctTiles)) == null) {
            String single = gson.toJson(CollectionsKt.listOf(tile));
            editor.putString("addedTiles", single);
         }
      } else {
         editor.putString("addedTiles", gson.toJson(CollectionsKt.listOf(tile)));
      }

      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // later reads in this process already see the new list.
      editor.apply();
   }

   /**
    * Sets the tile inactive and removes every stored tile with the same id. With nothing stored,
    * only the active flag changes.
    */
   public final void removeTile(@NotNull MenuItem tile) {
      Intrinsics.checkNotNullParameter(tile, "tile");
      tile.setActive(false);
      App.Companion companion = App.Companion;
      Context context = companion.getContext();
      SharedPreferences sp = context.getSharedPreferences("shared", 0);
      Editor editor = sp.edit();
      Gson gson = new Gson();
      String jsonstr = sp.getString("addedTiles", (String)null);
      if (jsonstr != null) {
         Type type = (new RemovedTileListToken()).getType();
         Object parsed = gson.fromJson(jsonstr, type);
         Intrinsics.checkNotNull(parsed);
         List addedTiles = (List)parsed;
         // Matches on id, so every stored copy carrying that id is removed, not just one.
         CollectionsKt.removeAll(addedTiles, (Function1)(new TileEqualsMatcher(tile)));
         editor.putString("addedTiles", gson.toJson(addedTiles));
      }

      editor.apply();
   }

   /**
    * Indexes refer to the stored added list, and toIndex applies after the removal. Example:
    * stored [A, B, C] with moveTile(0, 2) removes A to get [B, C], then inserts it at 2 to give
    * [B, C, A].
    */
   public final void moveTile(int fromIndex, int toIndex) {
      App.Companion companion = App.Companion;
      Context context = companion.getContext();
      SharedPreferences sp = context.getSharedPreferences("shared", 0);
      Editor editor = sp.edit();
      Gson gson = new Gson();
      String jsonstr = sp.getString("addedTiles", (String)null);
      if (jsonstr != null) {
         try {
            Type type = (new MovedTileListToken()).getType();
            Object parsed = gson.fromJson(jsonstr, type);
            Object moved = ((List)parsed).get(fromIndex);
            ((List)parsed).remove(fromIndex);
            ((List)parsed).add(toIndex, moved);
            String json = gson.toJson(parsed);
            editor.putString("addedTiles", json);
         } catch (Exception e) {
            // An index outside the list, or a value Gson cannot decode, lands here and leaves the
            // stored list unchanged; apply below then has nothing new to write.
            Unit result = Unit.INSTANCE;
         }
      }

      editor.apply();
   }

   @NotNull
   public final Function2<String, List<MenuItem>, List<MenuItem>> getMerger() {
      return this.merger;
   }

   public TileRepository() {
      // Builds the tile list from the response, adds the default, pdf, locally added and fixed tiles and drops duplicates.
      this.merger = (Function2)(new Function2() {
         public Object invoke(Object first, Object second) {
            return this.invoke((String)first, (List)second);
         }

         @NotNull
         public final List invoke(@NotNull String json, @NotNull List tiles) {
            Intrinsics.checkNotNullParameter(json, "json");
            Intrinsics.checkNotNullParameter(tiles, "tiles");
            // The given list is copied into a new mutable list before anything is added. When the
            // default tile is enabled, it goes to index 0, ahead of the given tiles.
            List mut = CollectionsKt.toMutableList((Collection)tiles);
            if (!AppConfig.INSTANCE.isDisableDefaultTile()) {
               MenuItem.MenuItemCreator defaultCreator = MenuItem.CREATOR;
               mut.add(0, defaultCreator.createTopNewsItem());
            }

            try {
               JSONArray array = new JSONArray(json);
               int index = 0;
               int last = array.length() - 1;
               if (index <= last) {
                  while(true) {
                     // current is taken before the increment, so index stays one ahead and the
                     // loop stops after the element at last.
                     int current = index++;
                     JSONObject obj = array.getJSONObject(current);
                     MenuItem.MenuItemCreator tileCreator = MenuItem.CREATOR;
                     Intrinsics.checkNotNull(obj);
                     MenuItem tile = tileCreator.fromJson(obj);
                     if (obj.has("children")) {
                        ArrayList children = new ArrayList();
                        JSONArray childrenArray = obj.getJSONArray("children");
                        int i = 0;

                        for(int count = childrenArray.length(); i < count; ++i) {
                           JSONObject child = childrenArray.getJSONObject(i);
                           MenuItem.MenuItemCreator childCreator = MenuItem.CREATOR;
                           Intrinsics.checkNotNull(child);
                           children.add(childCreator.fromJson(child));
                        }

                        tile.setChildren(children);
                     }

                     mut.add(tile);
                     if (current == last) {
                        break;
                     }
                  }
               }
            } catch (Exception e) {
               // A parse error ends parsing; tiles read before it are kept, and the merge goes on
               // with the fixed tiles.
               Log.d("", "");
            }

            // Looks for any tile whose type equals that of a freshly created pdf tile. A pdf tile
            // is appended only when none is found.
            Iterator iterator = mut.iterator();
            Object pdfTile;

            while(true) {
               if (iterator.hasNext()) {
                  Object element = iterator.next();
                  if (!Intrinsics.areEqual(((MenuItem)element).getType(), MenuItem.CREATOR.createPdfItem().getType())) {
                     continue;
                  }

                  pdfTile = element;
                  break;
               }

               pdfTile = null;
               break;
            }

            if (pdfTile == null) {
               MenuItem.MenuItemCreator pdfCreator = MenuItem.CREATOR;
               mut.add(pdfCreator.createPdfItem());
            }

            // Added tiles are appended after the response tiles. EmptyTileFilter then drops tiles
            // that need a subscription the user lacks, and if that removes every pdf-type tile,
            // the check below appends one again.
            mut.addAll(TileRepository.this.loadAddedTiles());
            CollectionsKt.removeAll(mut, (Function1)(new EmptyTileFilter(TileRepository.this)));
            Collection pdfMatches = (Collection)(new ArrayList());
            Iterator pdfIterator = ((Iterable)mut).iterator();

            while(pdfIterator.hasNext()) {
               Object element = pdfIterator.next();
               MenuItem it = (MenuItem)element;
               if (Intrinsics.areEqual(it.getType(), MenuItem.CREATOR.createPdfItem().getType())) {
                  pdfMatches.add(element);
               }
            }

            List pdfs = (List)pdfMatches;
            // After the filter, a list with no pdf-type tile gets one appended. Deduplication
            // keeps the first of each key, so the result always holds a pdf-type tile.
            if (((Collection)pdfs).isEmpty()) {
               MenuItem.MenuItemCreator pdfCreator = MenuItem.CREATOR;
               mut.add(pdfCreator.createPdfItem());
            }

            MenuItem.MenuItemCreator creator = MenuItem.CREATOR;
            // The support request tile is always appended next; the logout tile follows only while
            // Favourites reports a logged-in user.
            mut.add(creator.createSupportRequestItem());
            Favourites favourites = Favourites.INSTANCE;
            if (favourites.isLoggedIn()) {
               mut.add(creator.createLogoutItem());
            }

            // Keeps the first tile for each title-plus-id string, so a repeated fixed tile, or an
            // added tile equal to a response tile, is dropped at its later place. Example: title
            // News with id 7 gives the key News7.
            Set set = (Set)(new HashSet());
            Collection distinct = (Collection)(new ArrayList());
            Iterator distinctIterator = ((Iterable)mut).iterator();

            while(true) {
               while(true) {
                  Object element;
                  MenuItem it;
                  do {
                     if (!distinctIterator.hasNext()) {
                        // The list is returned once every tile has been checked, with survivors in
                        // their original order.
                        return (List)distinct;
                     }

                     element = distinctIterator.next();
                     it = (MenuItem)element;
                  } while(!set.add(it.getTitle() + it.getId()));

                  distinct.add(element);
               }
            }
         }
      });
   }

   /**
    * Stores the list as given; getTiles later changes the active flags on these same objects.
    */
   public final void setTiles(@NotNull ArrayList<MenuItem> tiles) {
      Intrinsics.checkNotNullParameter(tiles, "<set-?>");
      this.tiles = tiles;
   }
}
