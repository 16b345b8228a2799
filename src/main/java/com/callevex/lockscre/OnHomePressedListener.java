package com.callevex.lockscre;

/**
 *
 * Lets a caller be notified of home button presses and long presses.
 *
 */

public interface OnHomePressedListener {
    /**
     * Called on a short press of home.
     */
    public void onHomePressed();
    /**
     * Called on a long press of home.
     */
    public void onHomeLongPressed();
}
