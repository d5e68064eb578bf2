/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.data;

/** One slice value of a pie. */
public class PieEntry extends Entry {
    public PieEntry(float value, Object data) {
        super(value, data);
    }

    public float getValue() { return getY(); }
}
