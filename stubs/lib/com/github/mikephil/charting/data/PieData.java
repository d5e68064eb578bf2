/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.data;

/** The data of a pie chart: one data set, and whether / how big its values are written. */
public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 10f;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public PieDataSet getDataSet() { return dataSet; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }
}
