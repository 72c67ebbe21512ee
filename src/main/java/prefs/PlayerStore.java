/*
 * Loads and saves a Player's level in a named SharedPreferences file. Loading defaults to level 1
 * when nothing is stored; saving first checks the level against the number of levels from a new
 * LevelRepository.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.model.Player;

import repository.LevelRepository;

public final class PlayerStore {
    private final String prefsName;

    public PlayerStore() {
        this.prefsName = "ch.wynentalerblatt";
    }

    public final Player loadPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        return new Player(prefs.getInt("level", 1));
    }

    public final void savePlayer(Context context, Player player) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(player, "player");
        int size = new LevelRepository().getLevels().size();
        int level = player.getLevel();
        // Accepted range is 0..size inclusive: with 10 levels, 0 through 10 pass and 11 throws
        // IllegalArgumentException before anything is written.
        if (!(0 <= level && level <= size)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
        editor.putInt("level", player.getLevel());
        // apply() updates memory at once and writes to disk asynchronously.
        editor.apply();
    }
}
