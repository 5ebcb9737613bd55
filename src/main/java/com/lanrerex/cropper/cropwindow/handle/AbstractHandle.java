package com.lanrerex.cropper.cropwindow.handle;

import android.graphics.Rect;

import com.edmodo.cropper.util.AspectRatioUtil;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.cropwindow.edge.EdgePair;

/**
 * Base for crop handles. Subclasses supply the aspect-ratio move; this class provides the free
 * move and edge ordering.
 */
abstract class AbstractHandle {

    // Static Member Variables ////////////////////////////////////////////////////////////////////

    /**
     * The aspect ratio passed to the edges when they are moved independently.
     */
    private static final float unitScale = 1f;

    // Member Variables ///////////////////////////////////////////////////////////////////////////

    /**
     * The two sides moved by this handle; either may be null.
     */
    private Edge firstSide;
    private Edge secondSide;
    private EdgePair sidePair;


    // Constructor
    AbstractHandle(Edge firstEdge, Edge secondEdge) {
        // firstSide must be TOP, BOTTOM or null, and secondSide LEFT, RIGHT or null;
        // getAspectRatio checks them only against those edges.
        firstSide = firstEdge;
        secondSide = secondEdge;
        // A single pair reused for every call. getSidePair returns whatever order the last
        // pickSides left.
        sidePair = new EdgePair(firstSide, secondSide);
    }

    // Public Methods //////////////////////////////////////////////////////////////////////

    /**
     * Update the crop window edges, independently.
     *
     * @param x               The x-position of the touch point.
     * @param y               The y-position of the touch point.
     */
    void moveEdges(float x, float y, Rect imageRect, float snapRadius) {

        EdgePair activeEdges = getSidePair();

        Edge primaryEdge = activeEdges.primary;
        Edge secondaryEdge = activeEdges.secondary;

        // Edge handles leave one side null, so each side is moved only if present.
        if (primaryEdge != null) {
            primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, unitScale);
        }
        if (secondaryEdge != null) {
            secondaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, unitScale);
        }
    }

    /**
     * Update the crop window edges while maintaining a specific aspect ratio.
     *
     * @param x               The x-position of the touch point.
     * @param y               The y-position of the touch point.
     * @param targetAspectRatio          The target aspect ratio
     */
    // The dispatcher in the Handle enum for calling the aspect ratio method.
    abstract void moveHandle(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius);

    /**
     * Returns the pair of edges moved by this handle.
     *
     * @return the pair of edges
     */
    EdgePair getSidePair() {
        return sidePair;
    }

    // Orders the pair by comparing the aspect ratio at the touch point with the target.
    EdgePair pickSides(float x, float y, float targetAspectRatio) {
        final float potentialAspectRatio = getAspectRatio(x, y);
        // If the touch-point ratio exceeds the target, the LEFT/RIGHT side leads and the
        // TOP/BOTTOM side follows. Example: target 1.0 and touch ratio 1.5 make secondSide
        // primary.
        if (potentialAspectRatio > targetAspectRatio) {
            sidePair.primary = secondSide;
            sidePair.secondary = firstSide;
        } else {
            sidePair.primary = firstSide;
            sidePair.secondary = secondSide;
        }
        return sidePair;
    }

    // Aspect ratio of the crop window with the touch point in place of the moved sides.
    private float getAspectRatio(float x, float y) {
        // Only the sides this handle owns take the touch coordinate; the others keep their current
        // position.
        final float left = (secondSide == Edge.LEFT ? x : Edge.LEFT.getCoordinate());
        final float top = (firstSide == Edge.TOP ? y : Edge.TOP.getCoordinate());
        final float right = (secondSide == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate());
        final float bottom = (firstSide == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate());

        return AspectRatioUtil.calculateAspectRatio(left, top, right, bottom);
    }

}
