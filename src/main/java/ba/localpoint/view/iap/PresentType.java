/*
 * Lists the two ways the subscription screen can be presented, each with an int code that travels
 * in the "presentType" intent extra and is mapped back by fromValue.
 */
package ba.localpoint.view.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PresentType {
    NORMAL(0), FOR_EPAPER(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final PresentTypeCompanion companion = new PresentTypeCompanion(null);
    private final int value;

    PresentType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class PresentTypeCompanion {
        private PresentTypeCompanion() {
        }

        public PresentTypeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan over the constants for a matching code: 1 gives FOR_EPAPER and 0 gives
         * NORMAL. Any other value leaves the result null, so checkNotNull throws a
         * NullPointerException rather than returning null.
         */
        public final PresentType fromValue(int i) {
            PresentType[] types = PresentType.values();
            int length = types.length;
            int index = 0;
            PresentType presentType;
            while (true) {
                if (index >= length) {
                    presentType = null;
                    break;
                }
                presentType = types[index];
                if (presentType.getValue() == i) {
                    break;
                }
                index++;
            }
            Intrinsics.checkNotNull(presentType);
            return presentType;
        }
    }
}
