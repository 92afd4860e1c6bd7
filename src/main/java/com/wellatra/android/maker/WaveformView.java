/*
 * Draws a sound's per-frame gains as one centred bar per pixel, and passes touches and flings to a
 * WaveformListener. setSoundFile must run first: it scales the gains to 0..1, works out each zoom
 * level's length in pixels and picks a level. Until it has run, drawing and zooming do nothing.
 * heights() reduces the gains to one peak per pixel at the current level and keeps the result in
 * levelCache until a zoom or a new file clears it. The selection, offset and playback position are
 * pixel values that callers set and read back.
 */
package com.wellatra.android.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import audio.SoundFile;
import j8.WaveformListener;

/**
 * Draws a SoundFile's frame gains as vertical lines, with the selection between the start and end
 * positions, and the playback line. Positions are pixels at the current zoom level: level 0 has
 * two pixels a frame, and each next level halves that.
 */
public class WaveformView extends View {
    /**
     * Pixels per frame for levels 0 to 4.
     */
    private static final double[] ZOOM_FACTORS = {2.0, 1.0, 0.5, 0.25, 0.125};

    public SoundFile soundFile;
    public int[] lenByZoomLevel;
    public int zoomLevel;
    public int levelCount;
    public int offsetX;
    public int targetOffsetX;
    public int scrollOffsetX;
    /** Line heights (0..1) at the current zoom level; rebuilt on draw when null. */
    public double[] levelCache;
    public boolean initialized;

    private double[] gains;
    /**
     * -1 means no preset level, so setSoundFile chooses one from the sound's length.
     */
    private int defaultZoom = -1;
    private int selectionStart;
    private int selectionEnd;
    private int playbackPos = -1;
    private float density = 1.0f;
    private boolean keepSelection = true;
    private WaveformListener listener;
    private final GestureDetector flingDetector;
    private final Paint selectedPaint = new Paint();
    private final Paint otherPaint = new Paint();
    private final Paint playbackPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.parseColor("#2E7D32"));
        otherPaint.setColor(Color.parseColor("#9E9E9E"));
        playbackPaint.setColor(Color.WHITE);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) {
                    listener.waveformFling(vx);
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /**
     * True draws the selection in the highlight colour (keep-selection mode), false draws the rest
     * in it (remove-selection mode).
     */
    public void setColorLinePaint(boolean keepSelection) {
        this.keepSelection = keepSelection;
        invalidate();
    }

    public void setZoomDefault(int level) {
        defaultZoom = level;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        int numFrames = soundFile.getNumFrames();
        int[] frameGains = soundFile.getFrameGains();
        // Starting at 1 keeps the divisor above zero even when every gain is 0 or there are no
        // frames.
        int max = 1;
        for (int gain : frameGains) {
            max = Math.max(max, gain);
        }
        gains = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            gains[i] = (double) frameGains[i] / max;
        }
        levelCount = ZOOM_FACTORS.length;
        lenByZoomLevel = new int[levelCount];
        // For 1000 frames the lengths are 2000, 1000, 500, 250 and 125 pixels. ceil keeps a
        // trailing partial pixel.
        for (int level = 0; level < levelCount; level++) {
            lenByZoomLevel[level] = (int) Math.ceil(numFrames * ZOOM_FACTORS[level]);
        }
        if (defaultZoom >= 0 && defaultZoom < levelCount) {
            zoomLevel = defaultZoom;
        } else if (numFrames > 5000) {
            zoomLevel = 3;
        } else if (numFrames > 1000) {
            zoomLevel = 2;
        } else if (numFrames > 300) {
            zoomLevel = 1;
        } else {
            zoomLevel = 0;
        }
        levelCache = null;
        initialized = true;
        invalidate();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        // Moving one level at a time through zoomIn and zoomOut stops at the ends, so a level out
        // of range ends at 0 or at the last level.
        while (zoomLevel > level && zoomLevel > 0) {
            zoomIn();
        }
        while (zoomLevel < level && zoomLevel < levelCount - 1) {
            zoomOut();
        }
    }

    public void zoomIn() {
        if (!initialized || zoomLevel == 0) {
            return;
        }
        rescale(zoomLevel - 1);
    }

    public void zoomOut() {
        if (!initialized || zoomLevel >= levelCount - 1) {
            return;
        }
        rescale(zoomLevel + 1);
    }

    /** Keeps the selection and the screen centre on the same times at the new level. */
    private void rescale(int level) {
        // Example: going from level 1 to level 2 gives a ratio of 0.5. With offset 400 and width
        // 600, the centre pixel 700 becomes 350, so the new offset is 50.
        double ratio = ZOOM_FACTORS[level] / ZOOM_FACTORS[zoomLevel];
        int center = (int) ((offsetX + getMeasuredWidth() / 2) * ratio);
        selectionStart = (int) (selectionStart * ratio);
        selectionEnd = (int) (selectionEnd * ratio);
        zoomLevel = level;
        // Clamped at 0 so that zooming out near the start never scrolls before the first pixel.
        offsetX = Math.max(0, center - getMeasuredWidth() / 2);
        levelCache = null;
        invalidate();
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offsetX;
    }

    public void setParameters(int start, int end, int offset) {
        selectionStart = start;
        selectionEnd = end;
        offsetX = offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    private double pixelsPerSecond() {
        // Example: at 44100 Hz and 1024 samples a frame, level 0 gives about 86.1 pixels a second.
        return soundFile.getSampleRate() * ZOOM_FACTORS[zoomLevel] / soundFile.getSamplesPerFrame();
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int secondsToPixels(double seconds) {
        // Adding 0.5 before the cast rounds a non-negative value to the nearest pixel.
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return (int) (msecs * pixelsPerSecond() / 1000.0 + 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling goes to the listener and the event is consumed. Without a listener, touches are
        // still consumed but go nowhere.
        if (flingDetector.onTouchEvent(event) || listener == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    private double[] heights() {
        if (levelCache == null) {
            int length = lenByZoomLevel[zoomLevel];
            double factor = ZOOM_FACTORS[zoomLevel];
            levelCache = new double[length];
            for (int x = 0; x < length; x++) {
                // Each pixel covers the frames from x/factor up to (x+1)/factor. At factor 0.25,
                // pixel 1 takes the peak of frames 4 to 7. At factor 2, max keeps last at first,
                // so each frame fills two pixels.
                int first = (int) (x / factor);
                int last = Math.max(first, (int) ((x + 1) / factor) - 1);
                double height = 0;
                // This bound stops the last, rounded-up pixel from reading past the end of the
                // gains.
                for (int frame = first; frame <= last && frame < gains.length; frame++) {
                    height = Math.max(height, gains[frame]);
                }
                levelCache[x] = height;
            }
        }
        return levelCache;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            return;
        }
        double[] heights = heights();
        int width = getMeasuredWidth();
        int center = getMeasuredHeight() / 2;
        // Drawing stops at the view's width or at the end of the waveform, whichever comes first.
        for (int i = 0; i < width && offsetX + i < heights.length; i++) {
            int x = offsetX + i;
            boolean inSelection = x >= selectionStart && x < selectionEnd;
            // Comparing with keepSelection swaps the colours: true highlights [start, end), and
            // false highlights everything outside it.
            Paint paint = inSelection == keepSelection ? selectedPaint : otherPaint;
            // The 2*density margin keeps a full-height bar clear of the view's top and bottom
            // edges.
            float half = (float) (heights[x] * (center - 2 * density));
            canvas.drawLine(i, center - half, i, center + half + 1, paint);
            if (x == playbackPos) {
                canvas.drawLine(i, 0, i, getMeasuredHeight(), playbackPaint);
            }
        }
        if (listener != null) {
            // The listener is called at the end of every draw that has data, after the bars and
            // the playback line are drawn.
            listener.waveformDraw();
        }
    }
}
