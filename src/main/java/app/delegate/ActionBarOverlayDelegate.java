/*
 * Holds the state of an action bar overlay: an integer overlay mode, hide-on-scroll and
 * overlay-visible flags, and an n_2 style holder.
 */
package app.delegate;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import z.n_2;

public final class ActionBarOverlayDelegate extends AppCompatDelegate implements ActionBarOverlayLayout.d_2 {

	public int overlayMode;

	public boolean hideOnScroll;

	public boolean overlayVisible;

	public n_2 styleHolder;

	public final void setOverlayMode(boolean overlayMode2) {
		throw null;
	}
}
