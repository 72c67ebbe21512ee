/*
 * Describes a particle's size in density-independent pixels together with a mass, which must be
 * non-zero, and converts that size to screen pixels.
 */
package confetti;

import android.content.res.Resources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Size {
    private final int sizeInDp;
    private final float mass;

    public Size(int sizeInDp, float mass) {
            this.sizeInDp = sizeInDp;
            this.mass = mass;
            boolean valid = false;
            // Zero, including -0.0, is rejected with IllegalArgumentException; negative masses
            // pass.
            if (mass != (float)0) {
               valid = true;
            }

            if (!valid) {
               String message = "mass=" + mass + " must be != 0";
               throw new IllegalArgumentException(message);
            }
         }
     public Size(int sizeInDp, float mass, int mask, DefaultConstructorMarker marker) {
            // Bit 2 of mask swaps in the default mass 5.0. Bit 1 is not checked, so sizeInDp is
            // always taken as given.
            this(sizeInDp, (mask & 2) != 0 ? 5.0F : mass);
     }
    public final float getMass() {
           return this.mass;
        }

    public final float getSizeInPixels() {
          float size = (float)this.sizeInDp;
          Resources system = Resources.getSystem();
          Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
          // Uses the system-wide display density, not that of a particular Context. For example,
          // 10 dp at density 2.0 gives 20.0 pixels.
          float density = system.getDisplayMetrics().density;
          return size * density;
       }

       @Override
       public boolean equals(Object other) {
            if(this != other) {
                if ( other instanceof Size && this.sizeInDp == ((Size) other).sizeInDp && Float.compare(this.mass, ((Size) other).mass) == 0) {
                    return true;
                }
                return false;
            }
             return true;
        }

     @Override
     public int hashCode() {
         return this.sizeInDp * 31 + Float.floatToIntBits(this.mass);
            }

    @Override
    public String toString() {
        return "Size(sizeInDp=" + this.sizeInDp + ", mass=" + this.mass + ")";
    }
}
