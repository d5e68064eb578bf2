/* Stand-in for MPAndroidChart (served nowhere here): a small working replacement with only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A pie (doughnut) chart: one slice per entry, its angle in proportion to the entry's value, in
 * the data set's colours, with a hole and a centre text. A tap on a slice is reported to the
 * listener. Animations are not played: animateXY just redraws.
 */
public class PieChart extends View {
    private PieData data;
    private CharSequence centerText = "";
    private float centerTextSize = 12f, holeRadius = 50f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTypeface = Typeface.DEFAULT;
    /**
     * Percent values and marker views are only stored, because this stub draws no slice values and
     * no markers; the library can write each slice's value as a percentage.
     */
    private boolean usePercentValues, drawMarkerViews = true;
    private final Legend legend = new Legend();
    private Description description = new Description();
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() { return data; }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setDrawMarkerViews(boolean enabled) { drawMarkerViews = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() { return highlighted; }

    public Legend getLegend() { return legend; }

    /**
     * The description is kept but never drawn here, unlike the library, which writes it on the
     * chart.
     */
    public void setDescription(Description desc) { description = desc; }

    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() { return centerText; }

    /** In dp, as the library takes it. */
    public void setCenterTextSize(float size) { centerTextSize = size; }

    public void setCenterTextColor(int color) { centerTextColor = color; }

    public void setCenterTextTypeface(Typeface t) { if (t != null) centerTypeface = t; }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    /** The angle (degrees, clockwise from 3 o'clock) where each slice starts; the last is 360. */
    public float[] sliceAngles() {
        PieDataSet set = data == null ? null : data.getDataSet();
        int n = set == null ? 0 : set.getEntryCount();
        float[] angles = new float[n + 1];
        float sum = set == null ? 0 : set.getYValueSum();
        for (int i = 0; i < n; i++)
            angles[i + 1] = angles[i] + (sum > 0 ? 360f * Math.max(set.getEntryForIndex(i).getValue(), 0) / sum : 0);
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        box.set(cx - r, cy - r, cx + r, cy + r);
        if (data != null) {
            PieDataSet set = data.getDataSet();
            float[] angles = sliceAngles();
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = angles[i + 1] - angles[i];
                if (sweep <= 0) continue;
                paint.setColor(set.getColor(i));
                // The gap is treated as degrees of arc here, while the library takes the slice
                // space in dp.
                float gap = Math.min(set.getSliceSpace(), sweep / 2);
                // Slices start at 0 degrees (3 o'clock) here, while the library's default rotation
                // starts the first slice at 12 o'clock.
                canvas.drawArc(box, angles[i] + gap / 2, sweep - gap, true, paint);
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        if (!TextUtils.isEmpty(centerText)) {
            paint.setColor(centerTextColor);
            paint.setTypeface(centerTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().density);
            String[] lines = centerText.toString().split("\n");
            float line = paint.getFontSpacing(), y = cy - line * (lines.length - 1) / 2f;
            for (String text : lines) {
                canvas.drawText(text, cx, y, paint);
                y += line;
            }
        }
    }

    /** A tap inside the ring selects the slice under it; elsewhere it selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || data == null) return true;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.9f, d = (float) Math.hypot(dx, dy);
        if (d > r || d < r * holeRadius / 100f) {
            listener.onNothingSelected();
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) angle += 360;
        float[] angles = sliceAngles();
        for (int i = 0; i + 1 < angles.length; i++) {
            if (angle >= angles[i] && angle < angles[i + 1]) {
                Highlight h = new Highlight(i, 0);
                highlighted = new Highlight[]{h};
                listener.onValueSelected(data.getDataSet().getEntryForIndex(i), h);
                return true;
            }
        }
        listener.onNothingSelected();
        return true;
    }
}
