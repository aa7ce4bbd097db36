/*
 * Interface for editing a node tree through a current node: push and pop move it, and insertAt,
 * set, remove, move and clear change its children by index.
 */
package runtime.support;

public interface NodeApplier<N> {

	N getCurrent();

	void onEnter();
	
	void onExit();

	void remove(int i, int i2);
	
	void insertAt(int i, N n);

	void move(int from, int to, int count);

	void clear();
	
	void pop();

	void push(N n);

	void set(int i, N n);
}
