/*
 * Gson type with a wildcard element, used by loadAddedTiles for decoding.
 */
package app.repository;

import app.menu.MenuItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class TileListWildToken extends TypeToken<List<? extends MenuItem>> {
   TileListWildToken() {
   }
}
