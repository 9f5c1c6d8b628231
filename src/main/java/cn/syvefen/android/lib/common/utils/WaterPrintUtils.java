package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.syvefen.android.lib.common.bean.MediaExt;

/**
 * The "shot with the app's camera" label on a post's picture: its media ext (JSON of MediaExt)
 * names the camera icon; without one the label is hidden. A "black" (or "1") icon uses the dark
 * variant for light pictures, anything else the white one.
 */
public class WaterPrintUtils {

    public static void setImageLabel(ImageView label, String ext, int whiteRes, int blackRes) {
        if (label == null) return;
        MediaExt mediaExt = null;
        if (!TextUtils.isEmpty(ext)) {
            try {
                mediaExt = GsonTool.jsonToEntity(ext, MediaExt.class);
            } catch (Exception ignored) {
                // not JSON: no label
            }
        }
        if (mediaExt == null || TextUtils.isEmpty(mediaExt.camIcon)) {
            label.setVisibility(View.GONE);
            return;
        }
        boolean black = "black".equalsIgnoreCase(mediaExt.camIcon) || "1".equals(mediaExt.camIcon);
        label.setImageResource(black ? blackRes : whiteRes);
        label.setVisibility(View.VISIBLE);
    }
}
