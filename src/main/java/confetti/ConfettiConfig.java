/*
 * Holds mutable settings for confetti particles, whether they fade out and how long they live,
 * with value equality over both fields.
 */
package confetti;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfettiConfig {
    private boolean fadeOut;
    private long timeToLive;
    public ConfettiConfig() {
        this(false, 0, 3, null);
    }
    public ConfettiConfig(boolean fadeOut, long timeToLive) {
        this.fadeOut = fadeOut;
        this.timeToLive = timeToLive;
    }
    /**
     * Default-argument constructor: bit 1 of mask replaces fadeOut with false and bit 2 replaces
     * timeToLive with 2000. The no-argument constructor passes mask 3, which gives (false, 2000).
     */
    public ConfettiConfig(boolean fadeOut, long timeToLive, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : fadeOut, (mask & 2) != 0 ? 2000L : timeToLive);
    }

    public final boolean getFadeOut() {
        return this.fadeOut;
    }
    public final long getTimeToLive() {
         return this.timeToLive;
    }
    public final void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }
    public final void setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
    }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if ( other instanceof ConfettiConfig && this.fadeOut == ((ConfettiConfig) other).fadeOut && this.timeToLive == ((ConfettiConfig) other).timeToLive ) {
                    return true;
                }
                return false;
            }
            return true;
        }
    @Override // java.lang.Object
     public int hashCode() {
        int fadeOutBit = this.fadeOut ? 1 : 0;
        long ttl = this.timeToLive;
        // Folds the long into an int the same way Long.hashCode does. For fadeOut true and 2000
        // this gives 31 + 2000 = 2031.
        return (fadeOutBit*31)+(int)(ttl^(ttl >>> 32 ));
     }

    @Override // java.lang.Object
    public String toString() {
        return "ConfettiConfig(fadeOut=" + this.fadeOut + ", timeToLive=" + this.timeToLive + ')';
    }
}
