/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in only keeps whether it is shown (it draws none). */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }
}
