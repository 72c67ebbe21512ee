/*
 * Gson type for the stored added-tile list decoded in moveTile.
 */
package app.repository;

import app.menu.MenuItem;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class MovedTileListToken extends TypeToken<List<MenuItem>> {
   MovedTileListToken() {
   }
}
