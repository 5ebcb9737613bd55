package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.util.AspectRatioUtil;
import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Handles the vertical edge (LEFT or RIGHT) movement on the crop window.
 */
class VerticalEdgeHandle extends AbstractHandle {

    // For readability.
    private Edge edge;

    // Constructor //////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param edge The edge that is being moved. Either LEFT or RIGHT.
     */
    VerticalEdgeHandle(Edge edge) {
        // The edge goes in as secondSide, the LEFT/RIGHT slot that getAspectRatio checks.
        super(null, edge);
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

        //adjust vertical with targetAspectRatio
        float newYV = AspectRatioUtil.calculateHeight(left, right, targetAspectRatio);
        // Half the height change goes to each side so the center stays put. Example: top 50,
        // bottom 250, new height 160 gives offset -20, so top 70 and bottom 230.
        float offsetYV = (newYV - (bottom - top))/2;
        
        // Shift so that we remain positioned in the center.
        Edge.TOP.setCoordinate(top-offsetYV);
        Edge.BOTTOM.setCoordinate(bottom+offsetYV);  
         
        //Now check if adjustment is valid...
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            // The snap is applied only when isNewRectangleOutOfBounds is false. After snapping,
            // the moved edge is re-derived so the ratio still holds.
            if(!edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)){
                //reverse move
                float edgeOverlay = Edge.TOP.snapToRect(imageRect);
                Edge.BOTTOM.offset(-edgeOverlay);
                // Keep the aspect ratio even if we have to squeeze against a side.
                edge.adjustCoordinate(targetAspectRatio);
            }
        }

        // Now the bottom edge, using the latest coordinates.
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            // Not an else-if, so both sides can be corrected. The TOP step may already have moved
            // BOTTOM.
            if (!edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
                float edgeOverlay = Edge.BOTTOM.snapToRect(imageRect);
                Edge.TOP.offset(-edgeOverlay);
                edge.adjustCoordinate(targetAspectRatio);
            }
        }
    }
}
