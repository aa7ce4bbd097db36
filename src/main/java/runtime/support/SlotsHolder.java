package runtime.support;

/**
 * Stores the backing SlotTable.
 */
public final class SlotsHolder {

    /**
     * Final, so a holder keeps the same table for its whole life.
     */
    public final SlotTable slots;

    public SlotsHolder(SlotTable slots) {
        this.slots = slots;
    }
}
