/*
 * Mutable holder for a player's level, which defaults to 1, with equality and hash based only on
 * that level.
 */
package app.model;

public final class Player {
    private int level;

    public Player() {
        this(1);
    }

    public Player(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Player)) {
            return false;
        }
        Player other = (Player) o;
        return level == other.level;
    }

    @Override
    public int hashCode() {
        // The level itself serves as the hash, so level 3 hashes to 3 and equal players always
        // share a hash.
        return level;
    }

    @Override
    public String toString() {
        return "Player(level=" + level + ")";
    }
}
