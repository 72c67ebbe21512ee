/*
 * Builds WorkManager's prefixed log tag for "WorkConstraintsTracker" once, when the class loads,
 * and returns it through getTag.
 */
package work.constraints;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class WorkConstraintsTrackerTag {
    private static final String tag;

    public static final String getTag() {
        return tag;
    }

    static {
        String value = Logger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(value, "tagWithPrefix(\"WorkConstraintsTracker\")");
        tag = value;
    }
}
