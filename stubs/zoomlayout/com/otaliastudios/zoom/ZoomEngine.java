/*
 * Stand-in for com.otaliastudios.zoom.ZoomEngine of the ZoomLayout library
 * (com.otaliastudios:zoomlayout), which no registry here serves: the zoom state of a ZoomLayout,
 * a matrix of uniform scale and translation, and the zoom and over-scroll settings.
 */
package com.otaliastudios.zoom;

import android.graphics.Matrix;

public class ZoomEngine {
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private float panX;
    private float panY;
    float minZoom = 1f;
    float maxZoom = 2.5f;
    boolean overScrollHorizontal = true;
    boolean overScrollVertical = true;

    /** The current transformation (a copy is not made: do not change it). */
    public Matrix getMatrix() {
        return matrix;
    }

    public float getZoom() {
        return zoom;
    }

    void zoomBy(float factor, float pivotX, float pivotY) {
        float target = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
        float applied = target / zoom;
        zoom = target;
        panX = pivotX - (pivotX - panX) * applied;
        panY = pivotY - (pivotY - panY) * applied;
        update();
    }

    void panBy(float dx, float dy) {
        panX += dx;
        panY += dy;
        update();
    }

    void clamp(float contentWidth, float contentHeight) {
        float minX = Math.min(0, contentWidth - contentWidth * zoom);
        float minY = Math.min(0, contentHeight - contentHeight * zoom);
        if (!overScrollHorizontal || zoom <= 1f) {
            panX = Math.max(minX, Math.min(0, panX));
        }
        if (!overScrollVertical || zoom <= 1f) {
            panY = Math.max(minY, Math.min(0, panY));
        }
        update();
    }

    private void update() {
        matrix.setScale(zoom, zoom);
        matrix.postTranslate(panX, panY);
    }
}
