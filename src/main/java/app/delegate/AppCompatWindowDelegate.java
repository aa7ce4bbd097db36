/*
 * Window-level delegate that acts as both a menu callback and a LayoutInflater.Factory2 for view
 * inflation. It keeps references to the Window, an overflow PopupWindow, an action bar view and a
 * DelegateCallback. PanelState records the menu for one panel, and getPanelState looks a panel up
 * by menu id.
 */
package app.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.widget.w_2;

public final class AppCompatWindowDelegate extends AppLocalesDelegate implements androidx.appcompat.view.menu.d_2.a_2, LayoutInflater.Factory2 {

    public w_2 actionBarView;

    public final void invalidatePanels() {
        throw null;
    }

    public static final class PanelState {

        public androidx.appcompat.view.menu.d_2 menu;
    }

    public Window window;

    public PopupWindow overflowPopup;

    public DelegateCallback callback;

    public final PanelState getPanelState(final int menuId) {
        throw null;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        throw null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        throw null;
    }
}
