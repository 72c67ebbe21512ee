/*
 * Lets Kotlin's exception-suppression hook use Throwable.addSuppressed when the device API level
 * allows it, and the inherited fallback otherwise.
 */
package compat;

import android.os.Build;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor extends PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed exists only from API 19 (KITKAT) onward.
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
    private final boolean isSdkAtLeast(int i) {
        Integer sdkInt;
        sdkInt = SdkVersion.sdkInt;
        // An unknown level (null) counts as new enough, so the native call is tried.
        return sdkInt == null || sdkInt >= i;
    }

    // Reads Build.VERSION.SDK_INT reflectively; stays null when it is not available or not positive.
    private static final class SdkVersion {
         public static final SdkVersion INSTANCE = new SdkVersion();
         public final static Integer   sdkInt;

         static {

            Integer value;
            try {
                 Class clazz = Class.forName("android.os.Build$VERSION");
                 Field field = clazz.getField("SDK_INT");
                 Object obj = field.get(null);
                 value = (obj instanceof Integer) ? (Integer) obj : null;
             } catch(Throwable th) {
                 value = null;
             }
             // Zero, negative and non-Integer values all end as null, which isSdkAtLeast treats as
             // an unknown level.
             sdkInt = (value != null && value > 0) ? value : null;
         }
    }
}
