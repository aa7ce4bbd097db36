package runtime.support;

/**
 * A composition that takes content through setContent and can be disposed.
 */
public interface ComposeHost {

    boolean isDisposed();

    /**
     * Sets the composable function content as the content of the composition.
     */
    void setContent(ci.p_2<? super androidx.compose.runtime.a_2, ? super Integer, sh.e> content);

    /**
     * Releases the composition. isDisposed reports the state afterwards.
     */
    void dispose();

    boolean isAttached();
}
