package app.repository;

import app.menu.MenuItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Gives Gson the full List<MenuItem> type so stored JSON is read back as tiles.
 */
public final class TileListToken extends TypeToken<List<MenuItem>> {
   TileListToken() {
   }
}
