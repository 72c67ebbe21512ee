/*
 * Mutable record of a character string placed at a grid position, with reversed and mirrored flags
 * and a timestamp. Equality compares all five fields, and toString yields only the character.
 */
package app.model;

import java.util.Arrays;
import java.util.Objects;

public final class PlacedCharacter {
    private String character;
    /**
     * The array holds x at index 0 and y at index 1, as getX and getY read it. It is stored and
     * returned without copying, so the caller and this object share it.
     */
    private final Integer[] position;
    private boolean reversed;
    private boolean mirrored;
    private long timestamp;

    public PlacedCharacter(String character, Integer[] position, boolean reversed, boolean mirrored, long timestamp) {
        this.character = character;
        this.position = position;
        this.reversed = reversed;
        this.mirrored = mirrored;
        this.timestamp = timestamp;
    }

    public String getCharacter() {
        return character;
    }

    public Integer[] getPosition() {
        return position;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlacedCharacter)) {
            return false;
        }
        PlacedCharacter other = (PlacedCharacter) o;
        if (!Objects.equals(character, other.character)) {
            return false;
        }
        // arrays are compared by reference
        if (!Objects.equals(position, other.position)) {
            return false;
        }
        if (reversed != other.reversed) {
            return false;
        }
        if (mirrored != other.mirrored) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public int hashCode() {
        // Hashes position by content while equals compares it by reference, so equal objects still
        // hash alike. A null character throws NullPointerException here. The setters change hashed
        // fields, so mutating an object held in a HashSet or used as a HashMap key changes its
        // hash.
        return (((character.hashCode() * 31 + Arrays.hashCode(position)) * 31 + Boolean.hashCode(reversed)) * 31
                + Boolean.hashCode(mirrored)) * 31 + Long.hashCode(timestamp);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if position has fewer than two elements, and
     * NullPointerException when unboxing a null element.
     */
    public int getY() {
        return position[1];
    }

    public int getX() {
        return position[0];
    }

    @Override
    public String toString() {
        return character;
    }
}
