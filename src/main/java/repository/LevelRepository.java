/*
 * The constructor reads the asset once and keeps only the lines that contain a colon. A level's
 * number is its position among the kept lines, plus one, so skipped lines take no number.
 * getLevels takes the part before the first colon as the category. getWords takes the part after
 * it.
 */
package repository;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.Level;
import ba.localpoint.App;

/**
 * Word-search levels from the asset wordsearch/levels.txt: one level per line, numbered from 1,
 * written as "Category: WORD WORD ...".
 */
public final class LevelRepository {
    private static final String FILE = "wordsearch/levels.txt";

    private final List<String> lines = new ArrayList<>();

    public LevelRepository() {
        Context context = App.Companion.getContext();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without a colon, such as blank ones, are dropped.
                if (line.contains(":")) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked exception when the repository is
            // constructed.
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
    }

    public List<Level> getLevels() {
        List<Level> levels = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // The split limit 2 cuts only at the first colon: "Animals: cat dog" gives Level(1,
            // "Animals").
            levels.add(new Level(i + 1, lines.get(i).split(":", 2)[0].trim()));
        }
        return levels;
    }

    /** The words hidden in the given level (1-based), upper case. */
    public List<String> getWords(int level) {
        // "Animals: cat  dog" gives ["CAT", "DOG"]; runs of whitespace count as one separator. A
        // level outside 1 to the number of kept lines throws IndexOutOfBoundsException.
        return Arrays.asList(lines.get(level - 1).split(":", 2)[1].trim().toUpperCase().split("\\s+"));
    }
}
