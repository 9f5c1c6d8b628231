/*
 * initAsync queues one named IO task, which applies three settings in order: the Luban compression
 * quality, the Luban target width, and the AI effect directory taken from the Nawa cache manager.
 * Callers return at once, and the settings take effect only after the task has run.
 */
package cn.syvefen.android.component.startup.main;

import cn.mate.android.config.SConfiger;
import cn.quarolor.android.nawa.util.NawaCacheManager;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.executors.LightExecutor;

import app.config.ConfigCenter;

import task.NamedTask;
import app.selvavex.AiModelPaths;

import top.zibin.luban.Luban;

public class HeavenModel implements IModel {

    public void initAsync() {
        LightExecutor.executeIo(new NamedTask("heavenModelInit") {
            @Override
            public void execute() {
                applyPublishQuality();
                applyPhotoTargetWidth();
                applyConfig();
            }
        });

    }



    private void applyPublishQuality() {
        Integer quality = ConfigCenter.INSTANCE.getInt("publishImageQuality", 90);
        // Applies the quality only when it is at least 60. For example, 50 is ignored and Luban
        // keeps its current quality, while 75 is set.
        if (quality != null && quality >= 60) {
            Luban.setQuality(quality);
        }
    }

    private void applyPhotoTargetWidth() {
        //发布路由 照片压缩的宽度
        Integer targetWidth = SConfiger.getInt("publisher_photo_target_width", 1280);
        // Only widths above 1280 are applied. A configured 1080 is ignored, while 1920 becomes
        // Luban's target width.
        if (targetWidth != null && targetWidth > 1280) {
            Luban.setTargetWidth(targetWidth);
        }
    }

    private void applyConfig() {
        AiModelPaths.setEffectDir(NawaCacheManager.INSTANCE.getGenHeadDir());
    }

    @interface AdviceType {
    }

}
