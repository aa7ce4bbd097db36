/*
 * Input node contract with two rotary scroll hooks, one before the event and one for the event
 * itself, each returning a boolean.
 */
package rotary;

import node.InputNode;

public interface RotaryScrollHandler extends InputNode {
    boolean onPreRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent);

    boolean onRotaryScrollEvent(RotaryScrollEvent rotaryScrollEvent);
}
