// Stand-in for uCrop (com.yalantis:ucrop), the image crop screen, which no registry here serves.
// Only the members the app calls. start() sends the crop request as uCrop does (an intent to
// UCropActivity carrying the source and destination Uris and the options); the app declares no
// such activity, so under Robolectric the request is only recorded. getOutput reads the
// destination Uri back from a result intent.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Keeps the source's own aspect ratio (uCrop marks it with 0 x 0). */
    public UCrop useSourceImageAspectRatio() {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, 0);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, 0);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Activity activity) {
        cropIntent.setClassName(activity, EXTRA_PREFIX + ".UCropActivity");
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /** The app's fork: the request goes to the given crop activity instead of UCropActivity. */
    public void start(Activity activity, Class<? extends Activity> cropActivity) {
        Intent intent = getIntent(activity);
        intent.setClass(activity, cropActivity);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The destination as a string (the app's fork), or null when the result carries none. */
    public static String getOutputUrl(Intent intent) {
        Uri uri = getOutput(intent);
        return uri == null ? null : uri.toString();
    }

    public static class Options {
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        public static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        public static final String EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = EXTRA_PREFIX + ".UcropColorControlsWidgetActive";
        public static final String EXTRA_SHOW_ASPECT = EXTRA_PREFIX + ".ShowAspect";
        public static final String EXTRA_SHOW_REDUCTION = EXTRA_PREFIX + ".ShowReduction";
        public static final String EXTRA_SHOW_ROTATE = EXTRA_PREFIX + ".ShowRotate";
        public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
        public static final String EXTRA_OCTAGON_DIMMED_LAYER = EXTRA_PREFIX + ".OctagonDimmedLayer";
        public static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
        public static final String EXTRA_SHOW_CROP_GRID = EXTRA_PREFIX + ".ShowCropGrid";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setFreeStyleCropEnabled(boolean enable) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enable);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setActiveWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, color);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }

        /** The app's fork: the area outside an octagon is dimmed. */
        public void setOctagonDimmedLayer(boolean isOctagon) {
            optionBundle.putBoolean(EXTRA_OCTAGON_DIMMED_LAYER, isOctagon);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_GRID, show);
        }

        /** The app's fork: whether the crop screen shows its aspect-ratio tab. */
        public void setShowAspect(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_ASPECT, show);
        }

        /** The app's fork: whether the crop screen shows its scale tab. */
        public void setShowReduction(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_REDUCTION, show);
        }

        /** The app's fork: whether the crop screen shows its rotate tab. */
        public void setShowRotate(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_ROTATE, show);
        }
    }
}
