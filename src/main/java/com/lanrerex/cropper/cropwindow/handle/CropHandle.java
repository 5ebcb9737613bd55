package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.lanrerex.cropper.cropwindow.edge.CropEdge;

/**
 * Represents the selected corner/edge (or padding) of the crop window, used when handling touch
 * interaction with the crop window.
 */
public enum CropHandle {

    // Enum Variables //////////////////////////////////////////////////////////////////////

    TOP_LEFT(new CornerHandle(CropEdge.TOP, CropEdge.LEFT)),
    /**
     * Each constant holds one handler for the app's lifetime, and pickSides mutates that handler's
     * pair.
     */
    TOP_RIGHT(new CornerHandle(CropEdge.TOP, CropEdge.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(CropEdge.BOTTOM, CropEdge.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(CropEdge.BOTTOM, CropEdge.RIGHT)),
    LEFT(new VerticalEdgeHandle(CropEdge.LEFT)),
    TOP(new HorizontalEdgeHandle(CropEdge.TOP)),
    RIGHT(new VerticalEdgeHandle(CropEdge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandle(CropEdge.BOTTOM)),
    CENTER(new CenterHandle());

    private AbstractHandle handler;


    CropHandle(AbstractHandle handler) {
        this.handler = handler;
    }

    // Public Methods //////////////////////////////////////////////////////////////////////

    public void moveHandle(float x, float y, Rect imageRect, float snapRadius) {
        // Free resize: edges move independently, with no aspect ratio applied.
        handler.moveEdges(x, y, imageRect, snapRadius);
    }

    public void moveHandle(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        // Aspect-ratio resize, delegated to the subclass.
        handler.moveHandle(x, y, aspectRatio, imageRect, snapRadius);
    }
}
