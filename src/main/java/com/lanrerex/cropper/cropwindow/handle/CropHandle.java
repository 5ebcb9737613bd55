/*
 * Maps each grab point of the crop window (four corners, four sides and the center) to a handler
 * that moves the shared Edge coordinates. Callers pick the constant under the touch, then call
 * moveHandle: the four-argument form moves the edges freely through moveEdges, and the
 * five-argument form goes through the handler's aspect-ratio logic. Each constant owns one handler
 * instance for the life of the process, so all callers share it.
 */
package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Represents the selected corner/edge (or padding) of the crop window, used when handling touch
 * interaction with the crop window.
 */
public enum CropHandle {

    // Enum Variables //////////////////////////////////////////////////////////////////////

    TOP_LEFT(new CornerHandle(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CornerHandle(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new VerticalEdgeHandle(Edge.LEFT)),
    TOP(new HorizontalEdgeHandle(Edge.TOP)),
    RIGHT(new VerticalEdgeHandle(Edge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandle(Edge.BOTTOM)),
    /**
     * CENTER holds no edges; its handler recenters the whole window on the touch point and ignores
     * any aspect ratio.
     */
    CENTER(new CenterHandle());

    /**
     * Corner handlers reorder their EdgePair in place on each aspect-ratio move, so the pair keeps
     * the order of the last call.
     */
    private AbstractHandle handler;


    CropHandle(AbstractHandle handler) {
        this.handler = handler;
    }

    // Public Methods //////////////////////////////////////////////////////////////////////

    public void moveHandle(float x, float y, Rect imageRect, float snapRadius) {
        handler.moveEdges(x, y, imageRect, snapRadius);
    }

    public void moveHandle(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        handler.moveHandle(x, y, aspectRatio, imageRect, snapRadius);
    }
}
