/*
 * Loads a bitmap for the image editor and, once it arrives, sets up the preview, any template and
 * the AI filter. Glide calls onResourceReady, which records the bitmap size in the shared unit and
 * calls the unit's applyPreviewSize. It then applies the template unless the template is an AI
 * face template. Finally it either starts the AI filter on the bitmap or applies the first AI
 * filter entry as the default look.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import media.edit.utils.PrefsUtils;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    /**
     * The task that started the load, and through it the edit unit and optional template that the
     * result is applied to.
     */
    final BitmapLoadTask task;

    BitmapLoadTarget(BitmapLoadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();

        // viewSize is what the unit's getViewSize returns for images, so it holds the size of the
        // loaded, screen-fitted bitmap and not the source file's size.
        task.unit.viewSize[0] = width;
        task.unit.viewSize[1] = height;

        task.unit.applyPreviewSize(width, height, resource); //拿到bitmap，获取大小

        //ai 脸型模板
        boolean isAiFaceTemplate = task.template != null && task.template.ext.aiFilterType == 4;

        //模板(ai换脸除外)--------------
        if (task.unit.templateFunc != null && task.template != null && !isAiFaceTemplate) {
            task.unit.templateFunc.applyTemplateImage(resource, task.template,
                    task.unit.imageEngine);
        }

        //AI滤镜-----------
        //ai滤镜换脸默认开关
        boolean isAiFilter = PrefsUtils.getPref(task.unit.operateView.getContext(), "ai_btn_switch_control_key", true);
        // The preference defaults to on. Outside the paint-card flow it stays on only when no
        // template was passed; in the paint-card flow it is always forced off.
        if (!task.unit.fromPaintCard) {
            isAiFilter = task.template == null && isAiFilter;
        } else {
            //画写卡 关闭ai换脸
            isAiFilter = false;
        }
        // When the AI filter is not started, and the AI filter list is not empty, its first entry
        // is applied instead.
        if (isAiFilter
                && task.unit.aiFilterFunc != null && !isAiFaceTemplate) {
            task.unit.aiFilterFunc.startAiFilter(resource, width, height);
        } else if (task.unit.aiFilterFunc != null
                && task.unit.aiFilterView.getAiFilterParams().size() > 0) { //默认美型
            task.unit.aiFilterFunc.applyAiFilter(task.unit.aiFilterView.getAiFilterParams().get(0), task.unit.beautifyFilterView, false);
        }
    }
}
