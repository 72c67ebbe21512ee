/*
 * Checks insertion-ordered maps that change while they are being iterated. The keys helper walks
 * an iterator and runs one mutation right after the first key, so each assertion shows which later
 * entries an iterator still sees after a removal and an addition. LinkedMap offers a safe, a plain
 * and a descending iterator; HashedLinkedMap adds a lookup of the entry before a given key.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import collections.ordered.HashedLinkedMap;
import collections.ordered.LinkedMap;

/** collections.ordered: insertion-ordered maps iterated while they change. */
public class OrderedMapTest {
    /**
     * Collects keys in iteration order and calls afterFirst exactly once, after the first key is
     * read and before hasNext is asked again.
     */
    private static List<String> keys(Iterator<Map.Entry<String, Integer>> it, Runnable afterFirst) {
        List<String> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next().getKey());
            if (keys.size() == 1) {
                afterFirst.run();
            }
        }
        return keys;
    }

    @Test
    public void mapIsIteratedWhileEntriesAreRemovedAndAdded() {
        LinkedMap<String, Integer> map = new LinkedMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        // Putting an existing key returns the old value and leaves a first in order.
        assertEquals(Integer.valueOf(1), map.put("a", 9));

        // the safe iterator skips a removed entry and reaches one added meanwhile
        assertEquals(List.of("a", "c", "d"), keys(map.safeIterator(), () -> {
            map.remove("b");
            map.put("d", 4);
        }));
        // the plain iterator skips removals but stops at the entry that was last when it began
        assertEquals(List.of("a", "d"), keys(map.iterator(), () -> {
            map.remove("c");
            map.put("e", 5);
        }));
        // Descending order runs from the newest entry back: e was added last and a first.
        assertEquals(List.of("e", "d", "a"), keys(map.descendingIterator(), () -> { }));
        assertEquals("[a=1, d=4, e=5]", map.toString());

        HashedLinkedMap<String, Integer> hashed = new HashedLinkedMap<>();
        hashed.put("x", 1);
        hashed.put("y", 2);
        // getPreviousEntry returns the entry inserted just before the given key.
        assertEquals("x", hashed.getPreviousEntry("y").getKey());
        // The first entry has no predecessor, so the lookup returns null.
        assertNull(hashed.getPreviousEntry("x"));
        // remove returns the value that was stored under the key.
        assertEquals(Integer.valueOf(1), hashed.remove("x"));
        assertFalse(hashed.contains("x"));
        assertEquals("[y=2]", hashed.toString());
    }
}
