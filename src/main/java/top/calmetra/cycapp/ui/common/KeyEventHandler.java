/*
 * Lets a component receive a key event and return a boolean result.
 */
package top.calmetra.cycapp.ui.common;

import android.view.KeyEvent;

public interface KeyEventHandler {
    boolean onKeyEvent(KeyEvent event);
}
