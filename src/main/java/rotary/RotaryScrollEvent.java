/*
 * Value object for one rotary scroll input, holding vertical and horizontal scroll pixels and an
 * uptime in milliseconds. equals, hashCode and toString all use the same three fields.
 */
package rotary;

import androidx.compose.material3.e;

public final class RotaryScrollEvent {
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    /**
     * Argument order is vertical, then horizontal, then uptime.
     */
    public RotaryScrollEvent(float f, float f2, long j) {
        this.verticalScrollPixels = f;
        this.horizontalScrollPixels = f2;
        this.uptimeMillis = j;
    }

    @Override
    public final boolean equals(Object obj) {
        RotaryScrollEvent rotaryScrollEvent = obj instanceof RotaryScrollEvent ? (RotaryScrollEvent) obj : null;
        // Uses float ==, so an event holding NaN pixels is never equal to another, not even to a
        // copy of itself.
        return rotaryScrollEvent != null && rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis;
    }

    @Override
    public final int hashCode() {
        int i = Float.floatToIntBits(this.verticalScrollPixels) * 31;
        int hash = e.e(this.horizontalScrollPixels, i, 31);
        long j = this.uptimeMillis;
        // Folds the 64-bit uptime into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        return hash + (int) (j ^ j >>> 32);
    }

    @Override
    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ')';
    }
}
