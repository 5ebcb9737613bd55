package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.util.AspectRatioUtil;
import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Handles the horizontal edge (TOP or BOTTOM) movement on the crop window.
 */
class HorizontalEdgeHandle extends AbstractHandle {

    // For readability.
    private Edge edge;

    // Constructor //////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param edge The edge that is being moved. Either TOP or BOTTOM.
     */
    HorizontalEdgeHandle(Edge edge) {
        // The edge goes in as firstSide, the TOP/BOTTOM slot that getAspectRatio checks.
        super(edge, null);
        this.edge = edge;
    }

    // Public Methods //////////////////////////////////////////////////////////////////////

    /**
     * Update the crop window edges, maintaining aspect ratio.
     *
     * @param x               The x-position of the touch point.
     * @param y               The y-position of the touch point.
     * @param targetAspectRatio          The target aspect ratio.
     */
    @Override
    void moveHandle(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {

        // Move the edge to the touch point.
        edge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        // Get the locations for the crop window.
        
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Adjust the width to the target aspect ratio, keeping the window centered.
        float newYH = AspectRatioUtil.calculateWidth(top, bottom, targetAspectRatio);
        // Half the width change goes to each side so the center stays put. Example: left 100,
        // right 300, new width 260 gives offset 30, so left 70 and right 330. A negative offset
        // narrows the window.
        float offsetXH = (newYH - (right - left))/2;
        
        Edge.LEFT.setCoordinate(left-offsetXH);
        Edge.RIGHT.setCoordinate(right+offsetXH);
        
        //Now check if adjustment is valid...
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            // The snap is applied only when isNewRectangleOutOfBounds is false. After snapping,
            // the moved edge is re-derived so the ratio still holds.
            if(!edge.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, targetAspectRatio)){
                //reverse move
                float edgeOverlay = Edge.LEFT.snapToRect(imageRect);
                Edge.RIGHT.offset(-edgeOverlay);
                // Keep the aspect ratio even if we have to squeeze against a side.
                edge.adjustCoordinate(targetAspectRatio);
            }
        }

        // Now the right edge, using the latest coordinates.
        if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            // Not an else-if, so both sides can be corrected. The LEFT step may already have moved
            // RIGHT.
            if (!edge.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, targetAspectRatio)) {
                float edgeOverlay = Edge.RIGHT.snapToRect(imageRect);
                Edge.LEFT.offset(-edgeOverlay);
                edge.adjustCoordinate(targetAspectRatio);
            }
        }
        
    }

}
