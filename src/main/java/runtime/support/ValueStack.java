/*
 * Base applier that tracks the current node on a stack. push saves the current node and makes the
 * new one current, pop restores the last saved node, and clear empties the stack, resets current
 * to the initial value, and then calls the subclass hook onClear. Subclasses supply onClear and
 * the child-editing methods.
 */
package runtime.support;

import java.util.ArrayList;

public abstract class ValueStack<A> implements NodeApplier<A> {
    public final A defaultValue;
    public final ArrayList stack;
    public A current;

    @Override
    public final void clear() {
        this.stack.clear();
        this.current = this.defaultValue;
        // Runs after the reset, so a subclass sees defaultValue as current inside onClear.
        onClear();
    }
    
    public abstract void onClear();

    @Override
    public final A getCurrent() {
        return this.current;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void push(final A value) {
        // Saves the outgoing node so pop can restore it; for example, starting at root, push(a)
        // then push(b) leaves the stack as [root, a] with b current.
        this.stack.add(getCurrent());
        this.current = value;
    }

    @Override
    public final void pop() {
        // Each pop restores one push: continuing the example, pop makes a current and then root; a
        // further pop on the empty stack throws IllegalStateException.
        if (!this.stack.isEmpty()) {

            this.current = (A) this.stack.remove(this.stack.size() - 1);

            return;
        }
        
        throw new IllegalStateException("Check failed.".toString());
    }

    @Override
    public void onExit() {}
    
    public ValueStack(A initial) {
    
        this.defaultValue = initial;
        
        this.stack = new ArrayList();
        
        this.current = this.defaultValue;
    }
}
