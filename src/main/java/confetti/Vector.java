/*
 * A mutable 2D float vector for particle motion. plus, times and divide change this vector in
 * place, while copy and copyDefault return a new one.
 */
package confetti;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Vector {
    private float x;
    private float y;

        public Vector() {
             this(0.0F, 0.0F, 3, null);
        }

        public Vector(float x, float y) {
             this.x = x;
             this.y = y;
        }

        public Vector(float x, float y, int mask, DefaultConstructorMarker marker) {
             // Bit 1 of mask sets x to 0 and bit 2 sets y to 0. The no-argument constructor passes
             // 3, which gives the origin.
             this((mask & 1) != 0 ? 0.0F : x, (mask & 2) != 0 ? 0.0F : y);
        }


        /**
         * The mask bits choose which coordinates come from v instead of the arguments, and marker
         * is ignored. For v at (1, 2), copyDefault(v, 9, 5, 1, null) returns (1, 5).
         */
        public static Vector copyDefault(Vector v, float x, float y, int mask, Object marker) {
            if ((mask & 1) != 0) {
                x = v.x;
            }
            if ((mask & 2) != 0) {
                y = v.y;
            }

            return v.copy(x,y);

        }
        public final void plus(Vector v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            this.x += v.x;
            this.y += v.y;
                }
            public final Vector copy(float x, float y) {
                return new Vector( x, y);
            }

                   /**
                    * Float division, so an f of 0 gives infinite or NaN components instead of an
                    * exception.
                    */
                   public final void divide(float f) {
                        this.x /= f;
                        this.y /= f;
                   }

    public final float getX() {
          return this.x;
       }


    @Override
    public boolean equals(Object other) {
           if (this != other) {
              // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==,
              // which keeps equals in line with hashCode's floatToIntBits.
              if (other instanceof Vector && Float.compare(this.x, ((Vector) other).x) == 0 && Float.compare(this.y, ((Vector) other).y) == 0) {
                 return true;
                        }

                          return false;
                    }

                          return true;
                    }

                      public final float getY() {
                           return this.y;
                       }

                    public final void times(float f) {
                         this.x *= f;
                         this.y *= f;
                     }
    @Override
    public int hashCode() {
         return Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y);
              }
         @Override
            public String toString() {
            return "Vector(x=" + this.x + ", y=" + this.y + ')' ;
        }
    }
