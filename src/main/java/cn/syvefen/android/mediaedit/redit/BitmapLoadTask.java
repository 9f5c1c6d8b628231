/*
 * Runnable that asks Glide to decode the given image Uri at screen size, with high priority. Glide
 * hands the bitmap to a BitmapLoadTarget tied back to this task. The task carries the edit unit
 * and the optional template, and the target reads both of them.
 */
package cn.syvefen.android.mediaedit.redit;

import android.net.Uri;

import cn.syvefen.android.mediaedit.entity.Template;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import media.edit.utils.ScreenUtils;

/**
 * Posted onto the operate view by EditFuncUnit.loadImageForTemplate, so run executes on the UI
 * thread.
 */
class BitmapLoadTask implements Runnable {
    final EditFuncUnit unit;
    final Uri uri;
    final Template template;

    BitmapLoadTask(EditFuncUnit unit, Uri uri, Template template) {
        this.unit = unit;
        this.uri = uri;
        this.template = template;
    }

    @Override
    public void run() {
        // Without a support listener, or with no host activity, nothing is loaded and the preview
        // stays as it was.
        if (unit.supportListener != null && unit.supportListener.attachPage() != null) {
            // The decoded bitmap is scaled down to fit inside the screen's width and height,
            // keeping its aspect ratio.
            RequestOptions requestOptions = new RequestOptions()
                    .override(ScreenUtils.getScreenWidth(unit.supportListener.attachPage()), ScreenUtils.getScreenHeight(unit.supportListener.attachPage()))
                    .fitCenter();
            Glide
                    .with(unit.operateView)
                    .asBitmap()
                    .priority(Priority.HIGH)//优先拿
                    .apply(requestOptions)
                    .load(uri)
                    .into(new BitmapLoadTarget(this));
        }
    }
}
