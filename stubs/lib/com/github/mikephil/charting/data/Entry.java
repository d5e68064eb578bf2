/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.data;

/** One value of a chart, with an optional object attached. */
public class Entry {
    private final float y;
    private final Object data;

    public Entry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() { return y; }

    public Object getData() { return data; }
}
