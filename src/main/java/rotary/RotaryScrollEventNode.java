/*
 * Compose modifier node that answers the two rotary phases by calling optional predicates. When a
 * phase's predicate is null, that phase returns false. The constructor sets only the pre-event
 * predicate, so the main phase returns false until eventFilter is assigned.
 */
package rotary;

import androidx.compose.ui.Modifier;

import functions.Predicate;

public final class RotaryScrollEventNode extends Modifier.Node implements RotaryScrollHandler {
    /**
     * Public and mutable; reassigning it changes how later events are handled.
     */
    public Predicate<? super RotaryScrollEvent, Boolean> eventFilter;
    public Predicate<? super RotaryScrollEvent, Boolean> preEventFilter;

    @Override
    public final boolean onPreRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        Predicate<? super RotaryScrollEvent, Boolean> predicate = this.preEventFilter;
        if (predicate != null) {
            return predicate.invoke(rotaryScrollEvent).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent) {
        Predicate<? super RotaryScrollEvent, Boolean> predicate = this.eventFilter;
        if (predicate != null) {
            return predicate.invoke(rotaryScrollEvent).booleanValue();
        }
        return false;
    }

    /**
     * eventFilter starts as null, so onRotaryScrollEvent returns false until it is set.
     */
    public RotaryScrollEventNode(Predicate<? super RotaryScrollEvent, Boolean> predicate) {
        this.preEventFilter = predicate;
        this.eventFilter = null;
    }
}
