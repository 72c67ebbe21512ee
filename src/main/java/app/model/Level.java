package app.model;

/**
 * A level and its category.
 */
public final class Level {

    /**
     * Constructor for Level with parameters
     */
    public Level(int level, String category) {
        this.level = level;
        this.category = category;
    }

    private final String category;
    private final int level;

    /**
     * Get the category
     *
     * @return returns category string
     */
    public String getCategory() {
        return category;
    }

    /**
     * Get the level as int
     *
     * @return returns level as an int
     */
    public int getLevel() {
        return level;
    }

    /**
     * Override for object equality checks
     *
     * @param o the object to compare with
     * @return true if object equals false if not
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Level)) return false;
        Level other = (Level) o;
        if (level != other.level) return false;
        // Category must be non-null; a null category throws here and in hashCode.
        if (!category.equals(other.category)) return false;
        return true;
    }

    /**
     * Hashcode override
     *
     * @return hashcode based on properties
     */
    @Override
    public int hashCode() {
        // For example, level 2 and category "a" give 31 * 2 + 97 = 159.
        return 31 * level + category.hashCode();
    }

    /**
     * String for toString override
     *
     * @return string with object properties
     */
    @Override
    public String toString() {
        return "Level(" +
                "level=" + level +
                ", category=" + category +
                ')';
    }
}
