package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.lanrerex.cropper.cropwindow.edge.CropEdge;

/**
 * Handles the center handle movement on the crop window.
 */
class CenterHandle extends AbstractHandle {
	
	// Constructor //////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     */
	CenterHandle() {
		// No edges of its own; moveEdges is overridden below to move all four edges, so the null
		// pair is never read here.
		super(null, null);
	}

    // Public Methods //////////////////////////////////////////////////////////////////////

    /**
     * Moves the whole crop window; the aspect ratio is not used.
     *
     * @param x               The x-position of the touch point.
     * @param y               The y-position of the touch point.
     * @param targetAspectRatio          Not used.
     */
    @Override
    void moveHandle(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        moveEdges(x, y, imageRect, snapRadius);
    }

    @Override
    void moveEdges(float x, float y, Rect imageRect, float snapRadius) {

        final float left = CropEdge.LEFT.getCoordinate();
        final float top = CropEdge.TOP.getCoordinate();
        final float right = CropEdge.RIGHT.getCoordinate();
        final float bottom = CropEdge.BOTTOM.getCoordinate();
        // Distance from the window's center to the touch point. Example: left 100, right 300, x
        // 250 gives center 200 and xOffset 50.
        final float xOffset = x - (left + right) / 2;
        final float yOffset = y - (top + bottom) / 2;
        

        // Center the crop window on the touch point.

        CropEdge.LEFT.offset(+xOffset);
        CropEdge.TOP.offset(+yOffset);
        CropEdge.RIGHT.offset(+xOffset);
        CropEdge.BOTTOM.offset(+yOffset);

        // Get the snap margin if the user is pushing toward the boundary.
        // Then cap it so we don't move past the boundary.

        if (CropEdge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            // The opposite edge is offset by what snapToRect returns, so the window shifts instead
            // of resizing. Only one side per axis is snapped because of the else-if.
            final float edgeOverlay = CropEdge.LEFT.snapToRect(imageRect);
            CropEdge.RIGHT.offset(edgeOverlay);
        } else if (CropEdge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = CropEdge.RIGHT.snapToRect(imageRect);
            CropEdge.LEFT.offset(edgeOverlay);
        }
        
        // The vertical axis is checked independently of the horizontal one.
        if (CropEdge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = CropEdge.TOP.snapToRect(imageRect);
            CropEdge.BOTTOM.offset(edgeOverlay);
        } else if (CropEdge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = CropEdge.BOTTOM.snapToRect(imageRect);
            CropEdge.TOP.offset(edgeOverlay);
        }            

    }
}
