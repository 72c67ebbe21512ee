package state;

public interface Matchable<T> extends Identified {
    String key();
    boolean matches(Object value);
}
