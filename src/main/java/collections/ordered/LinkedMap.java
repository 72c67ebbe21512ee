/*
 * Insertion-ordered map on a doubly linked list of read-only nodes, looked up by scanning from the
 * head. put only adds new keys, so a key keeps its first value and position. Every iterator handed
 * out is registered as a removal listener, and remove notifies each one before unlinking, so
 * iteration in progress survives removals; weak keys let unreferenced iterators drop out.
 */
package collections.ordered;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Used as a weak set of live iterators; only its keys are read.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    private int count = 0;

    /**
     * Iterates from the last entry to the first.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        // Starts at the tail and follows prev links down to the head; on an empty map hasNext is
        // false at once.
        var iterator = new ForwardIterator<>(tail, head);
        listeners.put(iterator, false);
        return iterator;
    }

    /**
     * Two maps are equal when they have the same size and hold equal entries in the same order.
     */
    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedMap)) {
            return false;
        }

        LinkedMap<?, ?> that = (LinkedMap<?, ?>) o;
        if (this.size() != that.size()) {
            return false;
        }

        Iterator<Map.Entry<K, V>> e1 = this.iterator();
        Iterator<?> e2 = that.iterator();
        while (e1.hasNext() && e2.hasNext()) {
            Map.Entry<K, V> o1 = e1.next();
            Object o2 = e2.next();
            // Entries compare by Node.equals, so key and value must match at each position; the
            // same entries in another order are unequal.
            if (!(o1 == null ? o2 == null : o1.equals(o2))) {
                return false;
            }
        }
        return !(e1.hasNext() || e2.hasNext());
    }

    @Nullable
    public Map.Entry<K, V> getFirst() {
        return head;
    }

    /**
     * Returns the sum of the hash codes of all entries.
     */
    @Override
    public int hashCode() {
        // Order-independent and wrapping on overflow; for entries with key and value hashes 3, 5
        // and 1, 1 the result is 6 + 0 = 6.
        int hashCode = 0;

        for (Map.Entry<K, V> e : this) {
            hashCode += e.hashCode();
        }
        return hashCode;
    }

    /**
     * Iterates from the first entry to the last.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Follows next links from the head to the tail held now; entries appended later are not
        // visited.
        var iterator = new ReverseIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Nullable
    protected Node<K, V> findNode(K key) {
        Node<K, V> node = this.head;
        // Calls equals on stored keys, so they must be non-null; a missing key scans the whole
        // list and yields null.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    @NotNull
    public SafeIterator safeIterator() {
        // Not bound to the current tail, so entries appended during iteration are still reached.
        var iterator = new SafeIterator();
        listeners.put(iterator, false);
        return iterator;
    }

    public Map.Entry<K, V> getLast() {
        return tail;
    }

    protected Node<K, V> addNode(K key, V value) {
        var node = new Node<>(key, value);
        count++;
        Node<K, V> it = tail;
        // Empty map: the new node is both head and tail; otherwise it links after the old tail.
        if (it == null) {
            this.head = node;
        } else {
            it.next = node;
            node.prev = it;
        }
        this.tail = node;

        return node;
    }

    public V put(K key, V value) {
        Node<K, V> existing = findNode(key);
        // Node values are final, so put(a, 1) then put(a, 2) keeps 1 and returns it.
        if (existing != null) {
            return existing.value;
        }
        addNode(key, value);
        return null;
    }

    @Nullable
    public V remove(K key) {
        var it = findNode(key);
        if (it == null) return null;

        count--;

        // Listeners run while the node is still linked, so they can follow its prev and next to
        // reposition.
        if (!listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : listeners.keySet()) {
                listener.onRemove(it);
            }
        }

        Node<K, V> prev = it.prev;
        Node<K, V> next = it.next;

        if (prev != null) {
            prev.next = next;
        } else {
            // first entry in list is being removed
            this.head = next;
        }
        if (next != null) {
            next.prev = prev;
        } else {
            // last entry in list is being removed
            this.tail = prev;
        }
        it.next = null;
        it.prev = null;
        return it.value;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        var _next = iterator();
        while (_next.hasNext()) {
            sb.append(_next.next().toString());
            if (_next.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        final V value;
        Node<K, V> next, prev;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Two nodes are equal when both their keys and their values are equal.
         */
        @Override
        @SuppressWarnings({"EqualsHashCode", "EqualsUnsafeCast", "unchecked"})
        public boolean equals(@Nullable Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Node)) {
                return false;
            }

            var that = (Node<K, V>) object;
            return this.key.equals(that.key) && this.value.equals(that.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value) {
            // Entries are read-only, and put never replaces a value, so a key's value is fixed
            // until removal.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    interface RemovalListener<K, V> {
        void onRemove(Node<K, V> entry);
    }

    private class SafeIterator implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        private Node<K, V> current;
        private boolean atStart = true;

        SafeIterator() {
        }

        @Override
        public void onRemove(Node<K, V> node) {
            // current steps back to the removed node's predecessor, or atStart is set if it was
            // the head; with a just returned from a, b, c, removing a makes next return b.
            if (node == current) atStart = (current = current.prev) == null;
        }

        @Override
        public Map.Entry<K, V> next() {
            // Past the end or on an empty map, next returns null rather than throwing, and current
            // becomes null.
            Node<K, V> nextNode = atStart ?
                    head
                    : current != null ? current.next
                    : null;
            atStart = false;
            return (current = nextNode);
        }

        @Override
        public boolean hasNext() {
            return atStart ? head != null : current != null && current.next != null;
        }
    }

    /**
     * Walks toward the head: stepForward follows prev, while stepBackward follows next to pull the
     * head-side bound inward.
     */
    private static class ForwardIterator<K, V> extends BaseIterator<K, V> {
        ForwardIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        @Override
        Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        Node<K, V> stepBackward(Node<K, V> node) {
            return node.next;
        }
    }

    static class ReverseIterator<K, V> extends BaseIterator<K, V> {
        ReverseIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        @Override
        Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }

        @Override
        Node<K, V> stepBackward(Node<K, V> node) {
            return node.prev;
        }
    }

    private abstract static class BaseIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        /**
         * next is what the following next() returns, null when done; last is the inclusive end
         * bound.
         */
        Node<K, V> last, next;

        BaseIterator(Node<K, V> first, Node<K, V> last) {
            this.last = last;
            this.next = first;
        }

        private Node<K, V> computeNext() {
            var next = this.next;
            var last = this.last;
            // Stops once next reaches last: over a, b, c, next() returns a, b, c and then hasNext
            // is false.
            return next != last && last != null ? stepForward(next) : null;
        }

        abstract Node<K, V> stepForward(Node<K, V> node);

        abstract Node<K, V> stepBackward(Node<K, V> node);

        @Override
        public void onRemove(Node<K, V> node) {
            // The removed node was the only one left, so iteration ends.
            if (last == node && node == next) {
                last = next = null;
            }
            if (last == node) {
                // Removed bound: the end moves one step back, still reachable because the node is
                // not yet unlinked.
                last = stepBackward(last);
            }
            if (next == node) {
                // Removed pending node: skip to its successor, so with next at b in a, b, c,
                // removing b leads to c.
                next = computeNext();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            var temp = next;
            next = computeNext();
            return temp;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }
    }
}
