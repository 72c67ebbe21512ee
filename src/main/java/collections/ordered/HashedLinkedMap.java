/*
 * Adds a hash index from key to node on top of the linked map, so lookups and removal skip the
 * linear list walk while order stays insertion order.
 */
package collections.ordered;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HashedLinkedMap<K, V> extends LinkedMap<K, V> {
    private HashMap<K, Node<K, V>> index = new HashMap<>();

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Nullable
    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V put(K key, V value) {
        var existing = findNode(key);
        if (existing != null) {
            return existing.value;
        }
        index.put(key, addNode(key, value));
        return null;
    }

    @Nullable
    @Override
    public V remove(K key) {
        var result = super.remove(key);
        // Cleared only after super.remove, which finds the node through findNode and therefore
        // through this index.
        index.remove(key);
        return result;
    }

    /**
     * Returns the entry placed before the one stored under the key, or null if the key is absent.
     */
    public Map.Entry<K, V> getPreviousEntry(K key) {
        // Also null for the first entry, whose prev link is null.
        return contains(key) ? index.get(key).prev : null;
    }
}
