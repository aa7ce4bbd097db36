/*
 * A BaseComponent that adds a dismiss operation.
 */
package app.ads2;

public interface Stoppable extends BaseComponent {
    void dismiss();
}
