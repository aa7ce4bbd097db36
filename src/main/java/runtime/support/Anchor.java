/*
 * Stores a position as an int, with Integer.MIN_VALUE marking an invalid anchor, and resolves to a
 * current index by asking a SlotTable.
 */
package runtime.support;

public final class Anchor {
    public int value;

    public Anchor(int i) {
        this.value = i;
    }

    public final boolean isValid() {
        return (this.value != Integer.MIN_VALUE) & true;
    }

    public final int resolveIn(SlotTable slots) {
        return slots.anchorIndex(this);
    }
}
