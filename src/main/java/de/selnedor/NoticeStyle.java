package de.selnedor;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView.ScaleType;

/**
 * Description of the notice
 */
public class NoticeStyle {

    /**
     * ARGB ints with alpha 0xFF, so all four colors are fully opaque; COLOR_DEFAULT is opaque
     * white and is the builder default for both the background and the text color value.
     */
    public static final int COLOR_DEFAULT = 0xFFFFFFFF;
    public static final int COLOR_RED = 0xFFFF4444;
    public static final int COLOR_GREEN = 0xFF99CC00;
    /**
     * These are compile-time constants, so the static styles below may use them whatever the
     * declaration order.
     */
    public static final int COLOR_BLUE = 0xFF33B5E5;

    /**
     * A pre defined style for an alert notice with an red background
     */
    public static final NoticeStyle ALERT_STYLE = new NoticeStyle.Builder()
            .setBackgroundColorValue(COLOR_RED)
            .build();

    /**
     * A pre defined style for a confirm notice with an green background
     */
    public static final NoticeStyle CONFIRM_STYLE = new NoticeStyle.Builder()
            .setBackgroundColorValue(COLOR_GREEN)
            .build();

    /**
     * A pre defined style for an info notice with an blue background
     */
    public static final NoticeStyle INFO_STYLE = new NoticeStyle.Builder()
            .setBackgroundColorValue(COLOR_BLUE)
            .build();

    /**
     * Configuration
     */
    final NoticeConfiguration configuration;

    /**
     * Resource id for the background color
     */
    final int backgroundColorResId;

    /**
     * Resource id for the background graphic
     */
    final int backgroundDrawableResId;

    /**
     * Resource color value for the background
     */
    final int backgroundColorValue;

    /**
     * If set to true, the background drawable will be tiled, not stretched
     */
    final boolean tileEnabled;

    /**
     * Resource id for the text color
     */
    final int textColorResId;

    /**
     * Resource color value for the text
     */
    final int textColorValue;

    /**
     * Resource id for the text appearance
     */
    final int textAppearanceResId;

    /**
     * If set, defines the height of the notice
     */
    final int heightInPixels;

    /**
     * If set, defines the height dimension resource to be loaded
     */
    final int heightDimensionResId;

    /**
     * If set, defines the width of the notice
     */
    final int widthInPixels;

    /**
     * If set, defines the width dimension resource to be loaded
     */
    final int widthDimensionResId;

    /**
     * Gravity of the text in the notice
     */
    final int gravity;

    /**
     * Text size
     */
    final int textSize;

    /**
     * Set padding from left, top, right and bottom
     *
     * @see android.view.View#setPadding(int, int, int, int)
     */
    final int paddingInPixels;

    /**
     * Resource id of the dimension used for the padding
     */
    final int paddingDimensionResId;

    /**
     * Drawable to be used as an icon in the view
     */
    final Drawable imageDrawable;

    /**
     * Drawable resource id to be used as an icon in the view, if drawable is null
     */
    final int imageResId;

    /**
     * ScaleType to be used as an icon in the view
     */
    final ScaleType imageScaleType;

    /**
     * Resource id for the text shadow color
     */
    final int textShadowColorResId;

    /**
     * Sets the text shadow
     *
     * @see android.widget.TextView#setShadowLayer(float radius, float dx, float dy, int color)
     */
    final float textShadowRadius;

    /**
     * Sets the text shadow
     *
     * @see android.widget.TextView#setShadowLayer(float radius, float dx, float dy, int color)
     */
    final float textShadowDx;

    /**
     * Sets the text shadow
     *
     * @see android.widget.TextView#setShadowLayer(float radius, float dx, float dy, int color)
     */
    final float textShadowDy;

    /**
     * Builder to provide a more readable way of creating styles
     */
    public static class Builder {

        /**
         * Builder defaults; a style built with no setters carries exactly these values.
         */
        private NoticeConfiguration configuration = NoticeConfiguration.DEFAULT;
        /**
         * Both a background color resource and a background color value have defaults, so every
         * style carries both.
         */
        private int backgroundColorResId = android.R.color.holo_blue_light;
        private int backgroundDrawableResId = 0;
        private int backgroundColorValue = NoticeStyle.COLOR_DEFAULT;
        private boolean tileEnabled = false;
        private int textColorResId = android.R.color.white;
        private int textColorValue = NoticeStyle.COLOR_DEFAULT;
        /**
         * The pixel fields may hold LayoutParams flags such as WRAP_CONTENT or MATCH_PARENT, which
         * are negative, not real sizes.
         */
        private int heightInPixels = LayoutParams.WRAP_CONTENT;
        /**
         * Unset int fields stay 0; Android never uses 0 as a valid resource id, so 0 means no
         * dimension resource.
         */
        private int heightDimensionResId;
        private int widthInPixels = LayoutParams.MATCH_PARENT;
        private int widthDimensionResId;
        private int gravity = Gravity.CENTER;
        /**
         * Text size and the shadow values default to 0 when not set.
         */
        private int textSize;
        /**
         * Default padding is 10 pixels on every side.
         */
        private int paddingInPixels = 10;
        private int paddingDimensionResId;
        private Drawable imageDrawable = null;
        private int imageResId = 0;
        private ScaleType imageScaleType = ScaleType.FIT_XY;
        private int textShadowColorResId;
        private float textShadowRadius;
        private float textShadowDx;
        private float textShadowDy;
        private int textAppearanceResId;

        /**
         * Constructs a new Builder with the defaults
         */
        public Builder() {}

        /**
         * Constructs a new Builder with the values of a given style
         */
        public Builder(NoticeStyle noticeStyle) {
            // Copies every field of the given style. A new field must also be added here, in the
            // private constructor and in toString, or copies silently fall back to the builder
            // default.
            this.configuration = noticeStyle.configuration;
            this.backgroundColorValue = noticeStyle.backgroundColorValue;
            this.backgroundColorResId = noticeStyle.backgroundColorResId;
            this.backgroundDrawableResId = noticeStyle.backgroundDrawableResId;
            this.tileEnabled = noticeStyle.tileEnabled;
            this.textColorResId = noticeStyle.textColorResId;
            this.textColorValue = noticeStyle.textColorValue;
            this.heightInPixels = noticeStyle.heightInPixels;
            this.heightDimensionResId = noticeStyle.heightDimensionResId;
            this.widthInPixels = noticeStyle.widthInPixels;
            this.widthDimensionResId = noticeStyle.widthDimensionResId;
            this.gravity = noticeStyle.gravity;
            // The Drawable and the configuration are object references, so the copy shares the
            // same instances with the source style.
            this.imageDrawable = noticeStyle.imageDrawable;
            this.textSize = noticeStyle.textSize;
            this.textShadowColorResId = noticeStyle.textShadowColorResId;
            this.textShadowRadius = noticeStyle.textShadowRadius;
            this.textShadowDx = noticeStyle.textShadowDx;
            this.textShadowDy = noticeStyle.textShadowDy;
            this.textAppearanceResId = noticeStyle.textAppearanceResId;
            this.imageResId = noticeStyle.imageResId;
            this.imageScaleType = noticeStyle.imageScaleType;
            this.paddingInPixels = noticeStyle.paddingInPixels;
            this.paddingDimensionResId = noticeStyle.paddingDimensionResId;
        }

        /**
         * Sets the configuration of the notice
         *
         * @param configuration for the configuration
         * @return builder for chaining
         */
        public Builder setConfiguration(NoticeConfiguration configuration) {
            // No validation: null is accepted and ends up in the built style.
            this.configuration = configuration;
            return this;
        }

        /**
         * Sets the background color of the notice by referencing a resource id
         *
         * @param backgroundColorResId for the resource id
         * @return builder for chaining
         */
        public Builder setBackgroundColorResId(int backgroundColorResId) {
            this.backgroundColorResId = backgroundColorResId;
            return this;
        }

        /**
         * Sets the background color of the notice by providing an argb value
         *
         * @param backgroundColorValue for the argb value
         * @return builder for chaining
         */
        public Builder setBackgroundColorValue(int backgroundColorValue) {
            // Takes the full ARGB value; an alpha byte of 0x00, e.g. 0x0033B5E5, gives a fully
            // transparent background.
            this.backgroundColorValue = backgroundColorValue;
            return this;
        }

        /**
         * Sets the background drawable of the notice by referencing a resource id
         *
         * @param backgroundDrawableResId for the resource id
         * @return builder for chaining
         */
        public Builder setBackgroundDrawableResId(int backgroundDrawableResId) {
            this.backgroundDrawableResId = backgroundDrawableResId;
            return this;
        }

        /**
         * Sets the height of the notice by providing the height in pixels
         *
         * @param heightInPixels for the height value
         * @return builder for chaining
         */
        public Builder setHeightInPixels(int heightInPixels) {
            // Accepts any int, including LayoutParams flags such as WRAP_CONTENT.
            this.heightInPixels = heightInPixels;
            return this;
        }

        /**
         * Sets the height of the notice by referencing a resource id
         *
         * @param heightDimensionResId for the height resource id
         * @return builder for chaining
         */
        public Builder setHeightDimensionResId(int heightDimensionResId) {
            this.heightDimensionResId = heightDimensionResId;
            return this;
        }

        /**
         * Sets the width of the notice by providing the width in pixels
         *
         * @param widthInPixels for the width value
         * @return builder for chaining
         */
        public Builder setWidthInPixels(int widthInPixels) {
            this.widthInPixels = widthInPixels;
            return this;
        }

        /**
         * Sets the width of the notice by referencing a resource id
         *
         * @param widthDimensionResId for the width resource id
         * @return builder for chaining
         */
        public Builder setWidthDimensionResId(int widthDimensionResId) {
            this.widthDimensionResId = widthDimensionResId;
            return this;
        }

        /**
         * Sets the text color of the notice by referencing a resource id
         *
         * @param textColorResId for the resource id
         * @return builder for chaining
         */
        public Builder setTextColorResId(int textColorResId) {
            this.textColorResId = textColorResId;
            return this;
        }

        /**
         * Sets the text color of the notice by providing an argb value
         *
         * @param textColorValue for the argb value
         * @return builder for chaining
         */
        public Builder setTextColorValue(int textColorValue) {
            this.textColorValue = textColorValue;
            return this;
        }

        /**
         * Sets the gravity of the notice view by providing the gravity value
         *
         * @param gravity
         * @return builder for chaining
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Sets the image drawable to be used as a icon in the view
         *
         * @param imageDrawable to be used
         * @return builder for chaining
         */
        public Builder setImageDrawable(Drawable imageDrawable) {
            this.imageDrawable = imageDrawable;
            return this;
        }

        /**
         * Sets the image drawable resource id to be used as a icon in the view
         *
         * @param imageResId drawable to be used
         * @return builder for chaining
         */
        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        /**
         * No range check here or in the setters below; values pass straight into the style.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextShadowColorResId(int textShadowColorResId) {
            this.textShadowColorResId = textShadowColorResId;
            return this;
        }

        public Builder setTextShadowRadius(float textShadowRadius) {
            this.textShadowRadius = textShadowRadius;
            return this;
        }

        public Builder setTextShadowDx(float textShadowDx) {
            this.textShadowDx = textShadowDx;
            return this;
        }

        public Builder setTextShadowDy(float textShadowDy) {
            this.textShadowDy = textShadowDy;
            return this;
        }

        public Builder setTextAppearanceResId(int textAppearanceResId) {
            this.textAppearanceResId = textAppearanceResId;
            return this;
        }

        public Builder setImageScaleType(ScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        /**
         * Sets the padding left, top, right, bottom in pixels
         *
         * @param paddingInPixels
         * @return builder for chaining
         * @see android.view.View#setPadding(int, int, int, int)
         */
        public Builder setPaddingInPixels(int paddingInPixels) {
            // One value is used for all four sides.
            this.paddingInPixels = paddingInPixels;
            return this;
        }

        /**
         * Sets the padding left, top, right, bottom using a resource id of a dimension
         *
         * @param paddingDimensionResId
         * @return builder for chaining
         * @see android.view.View#setPadding(int, int, int, int)
         */
        public Builder setPaddingDimensionResId(int paddingDimensionResId) {
            this.paddingDimensionResId = paddingDimensionResId;
            return this;
        }

        /**
         * Sets if the background drawable will be tiled
         *
         * @param tileEnabled (default false)
         */
        public Builder setTileEnabled(boolean tileEnabled) {
            this.tileEnabled = tileEnabled;
            return this;
        }

        /**
         * Builds a valid Style object
         *
         * @return the built style
         */
        public NoticeStyle build() {
            // Each call makes a new style. The builder can be changed and reused afterwards
            // without affecting styles already built, apart from the shared Drawable and
            // configuration references.
            return new NoticeStyle(this);
        }
    }

    /**
     * Constructs a new Style instance using the provided Builder instance
     *
     * @param builder for the values of the style
     */
    private NoticeStyle(final Builder builder) {
        // Reachable only through Builder.build. All fields are final, so a style does not change
        // after construction, though referenced objects are not copied.
        this.configuration = builder.configuration;
        this.backgroundColorResId = builder.backgroundColorResId;
        this.backgroundDrawableResId = builder.backgroundDrawableResId;
        this.tileEnabled = builder.tileEnabled;
        this.textColorResId = builder.textColorResId;
        this.textColorValue = builder.textColorValue;
        this.heightInPixels = builder.heightInPixels;
        this.heightDimensionResId = builder.heightDimensionResId;
        this.widthInPixels = builder.widthInPixels;
        this.widthDimensionResId = builder.widthDimensionResId;
        this.gravity = builder.gravity;
        this.imageDrawable = builder.imageDrawable;
        this.textSize = builder.textSize;
        this.textShadowColorResId = builder.textShadowColorResId;
        this.textShadowRadius = builder.textShadowRadius;
        this.textShadowDx = builder.textShadowDx;
        this.textShadowDy = builder.textShadowDy;
        this.textAppearanceResId = builder.textAppearanceResId;
        this.imageResId = builder.imageResId;
        this.imageScaleType = builder.imageScaleType;
        this.paddingInPixels = builder.paddingInPixels;
        this.paddingDimensionResId = builder.paddingDimensionResId;
        this.backgroundColorValue = builder.backgroundColorValue;
    }

    /**
     * Labels differ from the field names in places, e.g. backgroundColorResourceId. Color ints
     * print as signed decimals: COLOR_RED 0xFFFF4444 prints -48060 and COLOR_DEFAULT prints -1.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Style{");
        builder.append("configuration=").append(configuration);
        builder.append(", backgroundColorResourceId=").append(backgroundColorResId);
        builder.append(", backgroundDrawableResourceId=").append(backgroundDrawableResId);
        builder.append(", backgroundColorValue=").append(backgroundColorValue);
        builder.append(", isTileEnabled=").append(tileEnabled);
        builder.append(", textColorResourceId=").append(textColorResId);
        builder.append(", textColorValue=").append(textColorValue);
        builder.append(", heightInPixels=").append(heightInPixels);
        builder.append(", heightDimensionResId=").append(heightDimensionResId);
        builder.append(", widthInPixels=").append(widthInPixels);
        builder.append(", widthDimensionResId=").append(widthDimensionResId);
        builder.append(", gravity=").append(gravity);
        builder.append(", imageDrawable=").append(imageDrawable);
        builder.append(", imageResId=").append(imageResId);
        builder.append(", imageScaleType=").append(imageScaleType);
        builder.append(", textSize=").append(textSize);
        builder.append(", textShadowColorResId=").append(textShadowColorResId);
        builder.append(", textShadowRadius=").append(textShadowRadius);
        // Dy is printed before Dx, the reverse of the field order.
        builder.append(", textShadowDy=").append(textShadowDy);
        builder.append(", textShadowDx=").append(textShadowDx);
        builder.append(", textAppearanceResId=").append(textAppearanceResId);
        builder.append(", paddingInPixels=").append(paddingInPixels);
        builder.append(", paddingDimensionResId=").append(paddingDimensionResId);
        builder.append("}");
        return builder.toString();
    }
}
