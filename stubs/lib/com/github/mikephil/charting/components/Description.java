/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.components;

/** A text written in a corner of the chart. */
public class Description {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
