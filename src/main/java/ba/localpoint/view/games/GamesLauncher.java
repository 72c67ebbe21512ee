package ba.localpoint.view.games;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import ba.localpoint.view.games.wordsearch.views.mainMenu.WordSearchMainMenuActivity;
import localpoint.view.games.sudoku.GameActivity;

/**
 * The games entry (a tile of type MenuItemType.GAMES): a tile whose url names the sudoku opens
 * it, any other games tile opens the word-search menu.
 */
public final class GamesLauncher {
    private GamesLauncher() {
    }

    public static void open(Context context, String url) {
        // The match is case-insensitive anywhere in the url; Locale.ROOT keeps lowercasing
        // independent of the device language. A null url opens the word search.
        boolean sudoku = url != null && url.toLowerCase(Locale.ROOT).contains("sudoku");
        Intent intent = new Intent(context, sudoku ? GameActivity.class : WordSearchMainMenuActivity.class);
        context.startActivity(intent);
    }
}
