package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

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

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();
        // Distance from the window's center to the touch point. Example: left 100, right 300, x
        // 250 gives center 200 and xOffset 50.
        final float xOffset = x - (left + right) / 2;
        final float yOffset = y - (top + bottom) / 2;
        

        // Center the crop window on the touch point.

        Edge.LEFT.offset(+xOffset);
        Edge.TOP.offset(+yOffset);
        Edge.RIGHT.offset(+xOffset);
        Edge.BOTTOM.offset(+yOffset);

        // Get the snap margin if the user is pushing toward the boundary.
        // Then cap it so we don't move past the boundary.

        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            // The opposite edge is offset by what snapToRect returns, so the window shifts instead
            // of resizing. Only one side per axis is snapped because of the else-if.
            final float edgeOverlay = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(edgeOverlay);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(edgeOverlay);
        }
        
        // The vertical axis is checked independently of the horizontal one.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(edgeOverlay);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            final float edgeOverlay = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(edgeOverlay);
        }            

    }
}
