package state;

public interface Wrapper<V> extends Source<V> {
}
