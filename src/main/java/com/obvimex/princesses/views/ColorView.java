/*
 * Draws a palette swatch from four values: color, progress, index and active. Each value is stored
 * by a setter that calls invalidate, so the values can be set in any order and the next frame
 * picks them up. onDraw scales every size from the smaller half-side of the view. It paints in
 * layers: the progress track and arc, the filled disc with its thin edge, the dark ring when
 * active, and last the number, in an ink chosen from the disc's brightness.
 */
package com.obvimex.princesses.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A palette swatch: a disc in the group's color with the group's number in the middle and an arc
 * round the edge for the share of its areas filled. The active swatch has a larger disc with a
 * thick dark ring on its edge. The number is dark on light colors and white on dark ones.
 */
public final class ColorView extends View {
    /**
     * One Paint serves every layer, so each step sets the style, width and colour it needs before
     * drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int color = Color.WHITE;
    private float progress;
    private int index;
    private boolean active;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // In an 80 by 80 view, outer is 40 and band is 5; the track's centre line lies 37.5 from
        // the centre, so its stroke fills 35 to 40.
        float band = outer / 8f;
        // progress: a dark arc clockwise from the top over a light grey track
        float track = outer - band / 2f;
        arcBounds.set(cx - track, cy - track, cx + track, cy + track);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(band);
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, track, paint);
        paint.setColor(0xFF444444);
        // A progress of 0.5 sweeps 180 degrees down the right side and 1 closes the circle; the
        // value is not clamped.
        canvas.drawArc(arcBounds, -90f, 360f * progress, false, paint);
        // the disc, with a thin grey edge so that white shows on white
        float radius = active ? outer - 1.5f * band : outer - 3f * band;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(0x40000000);
        canvas.drawCircle(cx, cy, radius, paint);
        if (active) {
            paint.setColor(0xFF212121);
            paint.setStrokeWidth(band);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        // perceived brightness (ITU-R BT.601 weights) picks the ink for the number
        int brightness = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        paint.setColor(brightness >= 150 ? 0xFF333333 : Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The text is 0.6 of outer, which is 24 in an 80-wide view.
        paint.setTextSize(outer * 0.6f);
        paint.setFakeBoldText(active);
        // the baseline that centres the digits vertically
        float baseline = cy - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(String.valueOf(index), cx, baseline, paint);
    }
}
