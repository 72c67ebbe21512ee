/*
 * Declares the callbacks a search screen implements: reset, refresh, a message, a list of result
 * words, and the selected word as placed characters. SearchViewDefaults supplies default arguments
 * for updateSelectedWord.
 */
package app.search;

import java.util.ArrayList;

import app.model.PlacedCharacter;
import app.model.Word;

public interface SearchView {

    void reset();

    void showMessage(String message);

    void showResults(ArrayList<Word> results);

    void updateSelectedWord(ArrayList<PlacedCharacter> words, boolean force);

    public static final class SearchViewDefaults {

        // Applies the default arguments selected by the bit mask before delegating
        public static void updateSelectedWord(SearchView searchView, ArrayList<PlacedCharacter> arrayList, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelectedWord");
            }
            if ((i & 1) != 0) {
                arrayList = null;
            }
            if ((i & 2) != 0) {
                z = false;
            }
            searchView.updateSelectedWord(arrayList, z);
        }
    }

    void refresh();
}
