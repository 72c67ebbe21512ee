package work.constraints;

import androidx.work.Logger;

import ge.k_2;

public final class WorkConstraintsTrackerTag {
    private static final String tag;

    public static final String getTag() {
        return tag;
    }

    static {
        // Computed once when the class is initialized; every getTag call returns this string.
        String value = Logger.tagWithPrefix("WorkConstraintsTracker");
        k_2.e(value, "tagWithPrefix(\"WorkConstraintsTracker\")");
        tag = value;
    }
}
