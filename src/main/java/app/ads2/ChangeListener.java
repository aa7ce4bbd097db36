/*
 * Relays overlay callbacks to its OverlayHost. Cancel is ignored, and dismiss clears the host by
 * passing null to update.
 */
package app.ads2;

public final class ChangeListener implements OverlayListener {
    public final OverlayHost owner;

    public ChangeListener(OverlayHost host) {
        this.owner = host;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
        this.owner.update(null);
    }
}
