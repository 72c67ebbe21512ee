package app.repository;

import app.menu.MenuItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Gives Gson the tile list type used when a tile is removed.
 */
public final class TileListToken2 extends TypeToken<List<MenuItem>> {
   TileListToken2() {
   }
}
