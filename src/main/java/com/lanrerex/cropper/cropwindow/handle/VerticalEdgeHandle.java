package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.lanrerex.cropper.util.CropMath;
import com.lanrerex.cropper.cropwindow.edge.CropEdge;

/**
 * Handles the vertical edge (LEFT or RIGHT) movement on the crop window.
 */
class VerticalEdgeHandle extends AbstractHandle {

    // For readability.
    private CropEdge edge;

    // Constructor //////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param edge The edge that is being moved. Either LEFT or RIGHT.
     */
    VerticalEdgeHandle(CropEdge edge) {
        // The edge goes in as secondSide, the LEFT/RIGHT slot that computeDistance checks.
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
        
        float left = CropEdge.LEFT.getCoordinate();
        float top = CropEdge.TOP.getCoordinate();
        float right = CropEdge.RIGHT.getCoordinate();
        float bottom = CropEdge.BOTTOM.getCoordinate();

        //adjust vertical with targetAspectRatio
        float newYV = CropMath.calculateHeight(left, right, targetAspectRatio);
        // Half the height change goes to each side so the center stays put. Example: top 50,
        // bottom 250, new height 160 gives offset -20, so top 70 and bottom 230.
        float offsetYV = (newYV - (bottom - top))/2;
        
        // Shift so that we remain positioned in the center.
        CropEdge.TOP.setCoordinate(top-offsetYV);
        CropEdge.BOTTOM.setCoordinate(bottom+offsetYV);  
         
        //Now check if adjustment is valid...
        if (CropEdge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            // The snap is applied only when isNewRectangleOutOfBounds is false. After snapping,
            // the moved edge is re-derived so the ratio still holds.
            if(!edge.isNewRectangleOutOfBounds(CropEdge.TOP, imageRect, targetAspectRatio)){
                //reverse move
                float edgeOverlay = CropEdge.TOP.snapToRect(imageRect);
                CropEdge.BOTTOM.offset(-edgeOverlay);
                // Keep the aspect ratio even if we have to squeeze against a side.
                edge.adjustToAspectRatio(targetAspectRatio);
            }
        }

        // Now the bottom edge, using the latest coordinates.
        if (CropEdge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            // Not an else-if, so both sides can be corrected. The TOP step may already have moved
            // BOTTOM.
            if (!edge.isNewRectangleOutOfBounds(CropEdge.BOTTOM, imageRect, targetAspectRatio)) {
                float edgeOverlay = CropEdge.BOTTOM.snapToRect(imageRect);
                CropEdge.TOP.offset(-edgeOverlay);
                edge.adjustToAspectRatio(targetAspectRatio);
            }
        }
    }
}
