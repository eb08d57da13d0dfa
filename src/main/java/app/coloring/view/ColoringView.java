/*
 * Runs a paint-by-number board: a zoomable view where tapping near an unfilled area of the
 * selected colour group fills it, and each area's number is drawn until it is filled. Colours live
 * in one int array, fillColors, which paintRegion writes and redraw copies into resultBitmap
 * before the black line art is drawn on top. A tap is mapped from screen to bitmap through
 * imageMatrix, snapped to the nearest unfilled pixel of the group, then the area is filled and the
 * pixel index is appended to filledPoints. Replay walks filledPoints with pointId, and the
 * constructor repaints the saved steps the same way. Pinch and drag edit imageMatrix, which
 * constrainTranslation keeps on screen and ZoomAnimation eases back to the fitted scale minScale.
 */
package app.coloring.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.coloring.core.R;
import app.common.ColoringCallback;
import app.common.OnFillAreaListener;
import app.painting.ColorArea;
import app.painting.ColorDomain;
import app.painting.ColorGroup;
import app.painting.FloodFill;
import app.painting.Line;
import app.coloring.tasks.ColoringFinishHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Mutates views, bitmaps and shared arrays from gesture callbacks, Handler and post runnables, so
 * every call is expected on the thread that owns the view.
 */
public final class ColoringView extends View {
    
    public final FloodFill coloringInfo;
    /**
     * Pixel indices of fills already made, replayed in order by the constructor.
     */
    public final Integer[] steps;
    public final List<ColorGroup> boardColors;
    public final Bitmap blackBitmap;
    public final Bitmap referenceBitmap;
    public final ColoringCallback finishListener;
    public final OnFillAreaListener fillAreaListener;
    // 10x10 checkerboard of two greys that marks the unfilled areas of the selected group
    public final int[][] patternColors = {
        { 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC },
        { 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC },
        { 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC },
        { 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC },
        { 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC },
        { 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888 },
        { 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888 },
        { 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888 },
        { 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888 },
        { 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFCCCCCC, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888, 0xFF888888 } };
    public final ColoringView self;
    /**
     * Shares the array of coloringInfo.pixels rather than a copy, so every paint also changes that
     * object; its length must equal the bitmap's width times height for redraw and the pattern
     * indexing.
     */
    public int[] fillColors;
    /**
     * Region label of each pixel, indexed as y * width + x.
     */
    public final short[] pixelRegions;
    public final List<ColorArea> regions;
    public final Bitmap resultBitmap;
    public final Matrix imageMatrix = new Matrix();
    public final Paint textPaint = new Paint();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final float[] matrixValues = new float[9];
    public final Rect textBounds = new Rect();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int[] referencePixels;
    public final List<ColorDomain> groups;
    /**
     * Labels of filled areas in fill order; findNearestUnfilled treats every label here as done.
     */
    public final List<Short> filledRegions = new ArrayList<>();
    public final HashMap<Integer, Integer> colorIndexMap = new HashMap<>();
    /**
     * Maps a group id to the labels of its areas; findNearestUnfilled reads it with
     * selectedGroupId as key.
     */
    public final HashMap<Integer, List<Short>> groupRegionIds;
    /**
     * Snapped pixel index of each fill in order, read from index pointId onward by replayFills.
     */
    public final List<Integer> filledPoints = new ArrayList<>();
    public int pointId = 0;
    public boolean finished;
    /**
     * Scale that fits the bitmap into the view, set in onSizeChanged; zooming out below it
     * animates back.
     */
    public float minScale;
    public float textOffset;
    /**
     * Stays null until selectGroup, so taps fill nothing before a group is chosen.
     */
    public Integer selectedGroupId;
    
    public ColoringView(Context context, FloodFill coloringInfo, Integer[] steps, List<ColorGroup> boardColors, Bitmap blackBitmap, Bitmap referenceBitmap, ColoringCallback onColoringFinishListener, OnFillAreaListener onFillAreaListener) {
        super(context);
        this.self = this;
        this.coloringInfo = coloringInfo;
        this.steps = steps;
        this.boardColors = boardColors;
        this.blackBitmap = blackBitmap;
        this.referenceBitmap = referenceBitmap;
        this.finishListener = onColoringFinishListener;
        this.fillAreaListener = onFillAreaListener;
        this.fillColors = coloringInfo.pixels;
        this.pixelRegions = coloringInfo.regionIds;
        this.regions = coloringInfo.areas;
        // A mutable copy is needed because redraw writes pixels into it on every change.
        this.resultBitmap = this.blackBitmap.copy(this.blackBitmap.getConfig(), true);
        // Kept as a flat array so paintRegion can copy reference colours by the same pixel index
        // used in fillColors.
        this.referencePixels = this.referenceBitmap == null ? new int[0] : new int[this.referenceBitmap.getWidth() * this.referenceBitmap.getHeight()];
        this.groups = coloringInfo.domains;
        this.groupRegionIds = coloringInfo.areasByColor;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        if (this.referenceBitmap != null) {
            this.referenceBitmap.getPixels(this.referencePixels, 0, this.referenceBitmap.getWidth(), 0, 0, this.referenceBitmap.getWidth(), this.referenceBitmap.getHeight());
        }
        // Indices start at 1, so the first board colour maps to 1; a repeated colour keeps the
        // index of its last occurrence.
        int indexCounter = 0;
        for (ColorGroup group : boardColors) {
            colorIndexMap.put(group.color, ++indexCounter);
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Once finished, pinch gestures no longer change the matrix.
                if (detector == null || isFinished()) return false;
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                constrainTranslation();
                invalidate();
                return true;
            }
            
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Only a zoom that ends below the fitted scale is undone; larger zooms stay.
                if (getScaleAnimation() < minScale) {
                    final float width = getWidth();
                    final float height = getHeight();
                    final RectF suitableSize = new RectF(0, 0, width, height);
                    final RectF originalSize = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
                    final Matrix matrix = new Matrix();
                    matrix.setRectToRect(originalSize, suitableSize, Matrix.ScaleToFit.CENTER);
                    final RectF currentSize = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
                    matrix.mapRect(currentSize);
                    final float currentScale = getScaleAnimation();
                    // Duration grows with how far the scale is from the fit, e.g. current 0.5 and
                    // minScale 1.0 give (1 - 0.5 / 1.0) * 500 = 250 ms.
                    final int duration = (int) ((1 - (Math.min(currentScale, minScale) / Math.max(currentScale, minScale))) * 500);
                    self.post(new ZoomAnimation(getScaleAnimation(), minScale, currentSize.centerX(), currentSize.centerY(), duration, false));
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                if (event == null || isFinished()) return false;
                final int x = (int) toImageX(self, event.getX());
                final int y = (int) toImageY(self, event.getY());
                // Returning true even for a tap outside the bitmap keeps the detector receiving
                // the gesture, so scrolling still works.
                if (x < 0 || x >= resultBitmap.getWidth() || y < 0 || y >= resultBitmap.getHeight()) return true;
                final int pixel = y * resultBitmap.getWidth() + x;
                if (pixel >= pixelRegions.length) return true;
                // Snaps the tap to an unfilled pixel of the selected group up to 30 pixels away,
                // so taps on thin lines or tiny areas still hit.
                final int paintPixel = findNearestUnfilled(pixel);
                if (paintPixel < 0) return true;
                short regionId = pixelRegions[paintPixel];
                for (ColorArea region : regions) {
                    if (region.label == regionId) {
                        int color = region.order;
                        // The found area is filled only when its order equals the selected group
                        // and it is not yet selected, which keeps a second tap from adding a
                        // duplicate point.
                        if (selectedGroupId != null && color == selectedGroupId && !region.selected) {
                            fillAreaListener.onFillArea(region.order, false);
                            // Records the snapped pixel, not the raw tap, so replay finds the same
                            // region through pixelRegions.
                            getFilledPoints().add(paintPixel);
                            paintRegion(region, false);
                            redraw();
                            self.invalidate();
                            return true;
                        }
                    }
                }
                return true;
            }
    
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isFinished()) return false;
                // Distances are the finger's movement, so they are negated to move the image with
                // the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                constrainTranslation();
                invalidate();
                return true;
            }
        });
        bitmapPaint.setFilterBitmap(true);
        // Saved steps are also the start of filledPoints, so replay and later taps build on them.
        filledPoints.addAll(Arrays.asList(steps));
        for (int point : steps) {
            short regionId = pixelRegions[point];
            for (ColorArea region : regions) {
                if (region.label == regionId) {
                    // The true flag tells the listener the fill comes from restored steps rather
                    // than a new tap.
                    fillAreaListener.onFillArea(region.order, true);
                    paintRegion(region, false);
                }
            }
        }
        redraw();
        invalidate();
        redraw();
    }
    
    // length of the transformed x axis: sqrt(scaleX^2 + skewY^2)
    public final float getScaleAnimation() {
        imageMatrix.getValues(matrixValues);
        double x = Math.pow(matrixValues[Matrix.MSCALE_X], 2);
        imageMatrix.getValues(matrixValues);
        double y = Math.pow(matrixValues[Matrix.MSKEW_Y], 2);
        return (float) Math.sqrt(x + y);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is drawn in bitmap coordinates after concat, so region text positions are
        // given in bitmap pixels and scale with the zoom.
        if (canvas == null) return;
        canvas.save();
        canvas.concat(imageMatrix);
        canvas.drawBitmap(this.resultBitmap, 0, 0, this.bitmapPaint);
        for (ColorArea region : regions) {
            if (!region.selected) {
                String number = String.valueOf(region.order);
                // Text size follows region.pixelCount; filled areas skip this step, so their
                // numbers disappear.
                textPaint.setTextSize(1 * region.pixelCount);
                textPaint.getTextBounds(number, 0, number.length(), this.textBounds);
                // Moves the baseline so the text's vertical centre sits on the target y, e.g.
                // bounds top -20 and bottom 4 give height 24 and offset 12 - 4 = 8.
                textOffset = textBounds.height() / 2f - textBounds.bottom;
                canvas.drawText(number, 1f * (0.7f + region.areaId), 1f * (region.colorIndex + textOffset + 0.5f), this.textPaint);
            }
        }
        canvas.restore();
    }
    
    /**
     * Writes only fillColors; callers must call redraw and invalidate to show the change.
     */
    public final void paintRegion(ColorArea region, boolean backward) {
        // The backward branch paints the grey checker pattern over the area to mark it as a target
        // of the selected group, and leaves its filled state unchanged.
        if (backward) {
            for (Line span : region.lines) {
                for (int i = span.startId; i <= span.endId; ++i) {
                    // The pattern repeats every 10 pixels, picked by column and row modulo 10.
                    fillColors[i] = patternColors[(i % resultBitmap.getWidth()) % 10][(i / resultBitmap.getWidth()) % 10];
                }
            }
        } else {
            // Without a reference image the area gets its flat colour; with one, each pixel takes
            // the reference colour at the same index, so the reference must match the board's
            // size.
            if (referenceBitmap == null) {
                for (Line span : region.lines) {
                    for (int i = span.startId; i <= span.endId; ++i) {
                        fillColors[i] = region.color;
                    }
                }
            } else {
                for (Line span : region.lines) {
                    for (int i = span.startId; i <= span.endId; ++i) {
                        fillColors[i] = referencePixels[i];
                    }
                }
            }
            // Marking the area selected hides its number in onDraw and removes it from tap
            // targets.
            region.selected = true;
            filledRegions.add(region.label);
        }
    }
    
    /**
     * Clears the checker pattern of the previous group before drawing it over the new group's
     * unfilled areas.
     */
    public final void selectGroup(int groupId) {
        selectedGroupId = groupId;
        // Any pixel holding exactly one of the two pattern greys is reset to white.
        for (int i = 0; i < fillColors.length; ++i) {
            if (fillColors[i] == 0xFF888888 || fillColors[i] == 0xFFCCCCCC) fillColors[i] = 0xFFFFFFFF;
        }
        for (ColorDomain part : groups) {
            int color = part.order;
            if (selectedGroupId != null && color == selectedGroupId) {
                for (ColorArea region : part.areas) {
                    if (!region.selected) paintRegion(region, true);
                }
            }
        }
        redraw();
        invalidate();
    }
    
    /**
     * Returns a pixel index inside an unfilled region of the selected group, or -1. It checks the
     * position itself, then walks up to 30 square rings around it. Ring i has side 2i+1 and 8i
     * cells, so a tap can snap up to 30 pixels away. A ring cell counts only when its column is
     * within the ring's distance of the tap's column, so near a side edge no ring runs on into the
     * neighbouring row.
     */
    public final int findNearestUnfilled(int position) {
        // Without a selected group, or with a group that has no area list, nothing can be found.
        List<Short> regions = groupRegionIds.get(selectedGroupId);
        if (regions == null) return -1;
        // keep only the regions of the selected group that are not filled yet
        Collection<Short> filtered = filledRegions;
        // A set makes the contains checks below constant time once the filled list grows.
        if (regions.size() >= 2 && filtered.size() > 2 && filtered instanceof ArrayList) filtered = new HashSet<>(filtered);
        if (filtered.isEmpty()) {
            regions = new ArrayList<>(regions);
        } else {
            List<Short> remaining = new ArrayList<>();
            for (Short regionId : regions) {
                if (!filtered.contains(regionId)) remaining.add(regionId);
            }
            regions = remaining;
        }
        final int size = pixelRegions.length;
        final int rowSize = coloringInfo.width;
        // A tap already on a valid pixel needs no search.
        if (position >= 0 && size > position && regions.contains(pixelRegions[position])) return position;
        // Column of the tap, used to reject ring cells that wrapped around a row edge.
        final int column = position % rowSize;
        // walk up to 30 growing square rings around the position
        for (int i = 1; i <= 30; ++i) {
            // Steps one row up and one column left from the previous ring's top-left corner, e.g.
            // for ring 1 from p to p - width - 1.
            position -= rowSize;
            position -= 1;
            if (position >= 0 && size > position && Math.abs(position % rowSize - column) <= i && regions.contains(pixelRegions[position])) return position;
            // Left side, walking down 2i rows.
            for (int k = 1; k <= 2 * i; ++k) {
                position += rowSize;
                if (position >= 0 && size > position && Math.abs(position % rowSize - column) <= i && regions.contains(pixelRegions[position])) return position;
            }
            // Bottom side, walking right 2i columns.
            for (int k = 1; k <= 2 * i; ++k) {
                position += 1;
                if (position >= 0 && size > position && Math.abs(position % rowSize - column) <= i && regions.contains(pixelRegions[position])) return position;
            }
            // Right side, walking up 2i rows.
            for (int k = 1; k <= 2 * i; ++k) {
                position -= rowSize;
                if (position >= 0 && size > position && Math.abs(position % rowSize - column) <= i && regions.contains(pixelRegions[position])) return position;
            }
            // Top side walks left only 2i - 1 cells, stopping next to the corner that was checked
            // first.
            for (int k = 1; k < 2 * i; ++k) {
                position -= 1;
                if (position >= 0 && size > position && Math.abs(position % rowSize - column) <= i && regions.contains(pixelRegions[position])) return position;
            }
            // One more step left lands back on the top-left corner, so the next ring's diagonal
            // step starts from there.
            position -= 1;
        }
        return -1;
    }
    
    private float getMatrixScaleX() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
    
    private float getMatrixScaleY() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }
    
    private float getMatrixTransX() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }
    
    private float getMatrixTransY() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }
    
    /**
     * Builds a preview 400 pixels high; with an overlay, fillColors and resultBitmap are changed
     * as well.
     */
    public final Bitmap renderPreview(Bitmap overlayBitmap) {
        final int scale = 400;
        // Width keeps the aspect ratio with integer division, e.g. a 1000 x 800 bitmap gives 400 *
        // 1000 / 800 = 500.
        final int scaleX = scale * resultBitmap.getWidth() / resultBitmap.getHeight();
        if (overlayBitmap == null) {
            // Nearest-neighbour scaling keeps the two pattern greys exact, so the loop below can
            // swap them for white in the copy only.
            Bitmap previewBitmap = Bitmap.createScaledBitmap(this.resultBitmap, scaleX, scale, false);
            int[] scaledPixels = new int[scaleX * scale];
            previewBitmap.getPixels(scaledPixels, 0, scaleX, 0, 0, scaleX, scale);
            for (int i = 0; i < scaledPixels.length; ++i) {
                if (scaledPixels[i] == 0xFF888888 || scaledPixels[i] == 0xFFCCCCCC) scaledPixels[i] = 0xFFFFFFFF;
            }
            previewBitmap.setPixels(scaledPixels, 0, previewBitmap.getWidth(), 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight());
            return previewBitmap;
        } else {
            // This branch removes the pattern from fillColors itself, so the highlight stays gone
            // until selectGroup runs again.
            for (int i = 0; i < fillColors.length; ++i) {
                if (fillColors[i] == 0xFF888888 || fillColors[i] == 0xFFCCCCCC) fillColors[i] = 0xFFFFFFFF;
            }
            // Overwrites resultBitmap with bare fill colours; the black line art is not drawn
            // here, and the overlay drawn after scaling takes its place.
            resultBitmap.setPixels(this.fillColors, 0, resultBitmap.getWidth(), 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
            Bitmap previewBitmap = Bitmap.createScaledBitmap(this.resultBitmap, scaleX, scale, true);
            int[] scaledPixels = new int[scaleX * scale];
            previewBitmap.getPixels(scaledPixels, 0, scaleX, 0, 0, scaleX, scale);
            previewBitmap.setPixels(scaledPixels, 0, previewBitmap.getWidth(), 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight());
            // The overlay is drawn at the origin unscaled, so it is expected to be preview-sized
            // already.
            new Canvas(previewBitmap).drawBitmap(overlayBitmap, 0, 0, null);
            return previewBitmap;
        }
    }
    
    /**
     * Repaints filledPoints one area every 50 ms starting at pointId; it does not notify
     * fillAreaListener.
     */
    public final void replayFills() {
        // A Handler made this way uses the current thread's Looper, so this is called from a
        // thread that has one.
        Handler handler = new Handler();
        ColoringView view = this;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The chain stops by not reposting once pointId reaches the end of filledPoints.
                if (getPointId() < getFilledPoints().size()) {
                    short regionId = pixelRegions[getFilledPoints().get(getPointId())];
                    for (ColorArea region : regions) {
                        if (region.label == regionId) {
                            paintRegion(region, false);
                            redraw();
                            view.invalidate();
                        }
                    }
                    // pointId advances even when no region matches, so a bad index cannot stall
                    // the replay.
                    setPointId(getPointId() + 1);
                    handler.postDelayed(this, 50);
                }
            }
        }, 50);
    }
    
    /**
     * Works on the bitmap's mapped screen bounds, one axis at a time, and always returns true.
     */
    public final boolean constrainTranslation() {
        RectF bounds = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        imageMatrix.mapRect(bounds);
        float height = bounds.height();
        float width = bounds.width();
        
        float vertically = 0;
        float horizontally = 0;
        float boardHeight = getHeight();
        // An axis smaller than the view is centred, e.g. view height 1000, image height 800 and
        // top 50 give 100 - 50 = 50, moving the top to 100; a larger axis only closes a gap at
        // either edge.
        if (height <= boardHeight) {
            vertically = ((boardHeight - height) / 2) - bounds.top;
        } else if (bounds.top > 0) {
            vertically = -bounds.top;
        } else if (bounds.bottom < boardHeight) {
            vertically = boardHeight - bounds.bottom;
        }
        
        float boardWidth = getWidth();
        if (width <= boardWidth) {
            horizontally = ((boardWidth - width) / 2) - bounds.left;
        } else if (bounds.left > 0) {
            horizontally = -bounds.left;
        } else if (bounds.right < boardWidth) {
            horizontally = boardWidth - bounds.right;
        }
        
        imageMatrix.postTranslate(horizontally, vertically);
        return true;
    }
    
    /**
     * Keeps opaque black and turns every other pixel white; area state is left as is, which reset
     * handles.
     */
    public final void clearColors() {
        for (int i = 0; i < fillColors.length; ++i) {
            if (fillColors[i] != 0xFF000000) fillColors[i] = 0xFFFFFFFF;
        }
        redraw();
        invalidate();
    }
    
    /**
     * Clears filledPoints and the region state, so every area can be filled again. pointId keeps
     * its value.
     */
    public final void reset() {
        filledPoints.clear();
        filledRegions.clear();
        for (ColorArea region : regions) region.selected = false;
        clearColors();
        redraw();
        invalidate();
        finished = false;
    }
    
    public final boolean isFinished() {
        return finished;
    }
    
    /**
     * Setting true stops taps, pinch and scroll from changing the board.
     */
    public final void setFinish(boolean finish) {
        finished = finish;
    }
    
    /**
     * Zooms back to fit from whatever scale the board has and, when done, runs the finish UI.
     */
    public final void animateFit() {
        final float width = getWidth();
        final float height = getHeight();
        final RectF suitableSize = new RectF(0, 0, width, height);
        final RectF originalSize = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        final Matrix matrix = new Matrix();
        matrix.setRectToRect(originalSize, suitableSize, Matrix.ScaleToFit.CENTER);
        final RectF currentSize = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        matrix.mapRect(currentSize);
        final float currentScale = getScaleAnimation();
        final int duration = (int) ((1 - (Math.min(currentScale, minScale) / Math.max(currentScale, minScale))) * 500);
        self.post(new ZoomAnimation(getScaleAnimation(), minScale, currentSize.centerX(), currentSize.centerY(), duration, true));
    }
    
    /**
     * Order matters: the fill colours replace the bitmap first, then blackBitmap is drawn over
     * them, so its non-transparent line pixels cover the colours.
     */
    public final void redraw() {
        resultBitmap.setPixels(this.fillColors, 0, resultBitmap.getWidth(), 0, 0, resultBitmap.getWidth() , resultBitmap.getHeight());
        new Canvas(resultBitmap).drawBitmap(blackBitmap, 0, 0, bitmapPaint);
    }
    
    /**
     * Any size change resets zoom and pan to the centred fit and records that scale as minScale.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF suitableSize = new RectF(0, 0, 1f * getWidth(), 1f * getHeight());
        RectF originalSize = new RectF(0, 0, 1f * resultBitmap.getWidth(), 1f * resultBitmap.getHeight());
        imageMatrix.setRectToRect(originalSize, suitableSize, Matrix.ScaleToFit.CENTER);
        float[] values = new float[9];
        imageMatrix.getValues(values);
        minScale = values[Matrix.MSCALE_X];
        this.invalidate();
    }
    
    /**
     * Both detectors see every event so pinch and tap or scroll can share a gesture; returning
     * true keeps the events coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
    
    public final List<Integer> getFilledPoints() {
        return filledPoints;
    }
    
    public final int getPointId() {
        return pointId;
    }
    
    public final void setPointId(int pointId) {
        this.pointId = pointId;
    }
    
    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }
    
    /**
     * Inverts only scale and translation; the matrix is only ever set to a fit, scaled and
     * translated, so it has no skew to undo.
     */
    public static final float toImageX(ColoringView self, float x) {
        return (x - self.getMatrixTransX()) / self.getMatrixScaleX();
    }
    
    public static final float toImageY(ColoringView self, float y) {
        return (y - self.getMatrixTransY()) / self.getMatrixScaleY();
    }
    
    /**
     * Eases the scale from startScale to endScale around a fixed point, once per animation frame,
     * and can run the finish UI at the end.
     */
    public final class ZoomAnimation implements Runnable {
        public final long startTime;
        public final float startScale;
        public final float endScale;
        public final float centerX;
        public final float centerY;
        public final int duration;
        public final boolean finish;
        
        public ZoomAnimation(float startScale, float endScale, float centerX, float centerY, int duration, boolean finish) {
            this.startTime = System.currentTimeMillis();
            this.startScale = startScale;
            this.endScale = endScale;
            this.centerX = centerX;
            this.centerY = centerY;
            this.duration = duration;
            this.finish = finish;
        }
        
        @Override
        public void run() {
            // Elapsed time over duration, capped at 1; the max with 1 keeps a zero duration from
            // dividing by zero.
            float progress = Math.min(1f, (System.currentTimeMillis() - startTime) * 1f / Math.max(1, duration));
            float interpolation = interpolator.getInterpolation(progress);
            // The wanted absolute scale is divided by the current one, since postScale multiplies,
            // e.g. target 0.75 with current 0.6 posts a factor of 1.25.
            float scale = (startScale + ((endScale - startScale) * interpolation)) / getScaleAnimation();
            imageMatrix.postScale(scale, scale, centerX, centerY);
            constrainTranslation();
            invalidate();
            // Reposts until the interpolation reaches 1, then optionally runs the finish UI once.
            if (interpolation < 1f) {
                self.postOnAnimation(this);
            } else if (finish) {
                // hide the palette and slide in the finish buttons
                ColoringFinishHandler handler = (ColoringFinishHandler) finishListener;
                // The finish UI requires finishListener to be a ColoringFinishHandler; any other
                // type fails this cast.
                ViewGroup recyclerView = (RecyclerView) handler.task.activity.findCachedViewById(R.id.recycler_view);
                recyclerView.setVisibility(View.INVISIBLE);
                handler.task.activity.getColorsPanel().clearSelection();
                handler.task.activity.getColorsPanel().hide();
                View finishButtons = handler.task.activity.findCachedViewById(R.id.finish_buttons);
                finishButtons.setVisibility(View.VISIBLE);
                // Slides the buttons up by 1.5 times their height over one second, with an
                // overshoot.
                ObjectAnimator animator = ObjectAnimator.ofFloat(finishButtons, "translationY", finishButtons.getHeight() * -1.5f);
                animator.setDuration(1000);
                animator.setInterpolator(new OvershootInterpolator());
                animator.start();
            }
        }
    }
}
