/*
 * Maps the server's integer comment setting to a mode and back, for Article's JSON parsing and its
 * Parcel round trip.
 */
package article;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The values do not follow declaration order: 0 is DISABLED, 1 is READONLY and 2 is ENABLED.
 */
public enum CommentsMode {
   DISABLED(0),
   ENABLED(2),
   READONLY(1);

   private final int value;
   private static final EnumEntries $ENTRIES;
   public static final CommentsMode.Companion Companion;

   public final int getValue() {
        return this.value;
      }

   private CommentsMode(int value) {
         this.value = value;
      }

   static {
         $ENTRIES = EnumEntriesKt.enumEntries(CommentsMode.values());
         Companion = new Companion((DefaultConstructorMarker)null);
      }


   public static final class Companion {
          private Companion() {
      }

          public Companion(DefaultConstructorMarker marker) {
             this();
          }

          /**
           * Searches linearly for the mode whose value equals the argument. An unmatched value
           * such as 5 leaves found null, and checkNotNull then throws instead of returning null.
           */
          public final CommentsMode fromValue(int value) {
                CommentsMode found;
                CommentsMode[] modes = CommentsMode.values();
                    int length = modes.length;
                    int index = 0;
                    while(true) {
                    if (index >= length) {
                         found = null;
                         break;
                    }

                    found = modes[index];
                    boolean matches = found.getValue() == value;
                    if (matches) {
                        break;
                    }

                    ++index;
               }
                    Intrinsics.checkNotNull(found);
                    return found;
      }
    }
}
