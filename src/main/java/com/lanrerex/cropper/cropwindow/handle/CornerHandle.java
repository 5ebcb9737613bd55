package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.cropwindow.edge.EdgePair;

/**
 * Handles the corner handle movement on the crop window.
 */
class CornerHandle extends AbstractHandle {

    // Constructor //////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param horizontalEdge The horizontal edge associated with this corner. It can only be either
     *                       TOP or BOTTOM.
     * @param verticalEdge   The vertical edge associated with this corner. It can only be either
     *                       LEFT or RIGHT.
     */
    CornerHandle(Edge horizontalEdge, Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    // Public Methods //////////////////////////////////////////////////////////////////////

    @Override
    void moveHandle(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        // pickSides rewrites this handle's shared pair in place, so the order can change with
        // every touch.
        EdgePair activeEdges = pickSides(x, y, targetAspectRatio);
        // Move the primary edge to the touch point, and let the secondary edge follow
        // the aspect ratio.

        Edge edge1 = activeEdges.primary;
        Edge edge2  = activeEdges.secondary;

        // Only the primary edge follows the touch; the secondary edge is derived from it.
        edge1.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        edge2.adjustCoordinate(targetAspectRatio);

        // If the secondary edge is outside the imageRect bounds, snap it to the bounds
        // and resize the primary edge to keep the aspect ratio.
        if (edge2.isOutsideMargin(imageRect, snapRadius)) {
            // Snap first, then derive the primary edge from the snapped secondary one; the other
            // order would let the aspect ratio break at the bound.
            edge2.snapToRect(imageRect);
            edge1.adjustCoordinate(targetAspectRatio);

        }
    }
}
