/*
 * Runs AI model rendering for a template image through an ISLMediaImageEngine and reports the
 * outcome to an IIllegalGANModelDetect. Each apply method hands the engine one callback object.
 * Its loadModel converts the bitmap to RGBA bytes, runs face detection, registers models and
 * creates a RingRender item. Its loadTexture renders those bytes through that item and returns a
 * texture index. Templates with aiFilterType 4 take a segmentMask path: the first rendered texture
 * is encoded to a bitmap, and that bitmap is posted to the main thread. modelItemId, frameData,
 * hasFace and ganApplied are fields shared by both apply methods and their callbacks, so a later
 * apply replaces the earlier one's state.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.selvavex.AiModelPaths;
import app.selvavex.AiModelRegistrar;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;
import cn.syvefen.android.svideoedit.MatrixConstants;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.soulface.utils.MediaLog;

import project.android.fastimage.filter.soul.RingRender;
import project.android.fastimage.filter.soul.RingRenderType;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils;

class GanModelRenderPresenter implements BaseEditFuc.IEditFucPresenter {
    /**
     * RingRender item handle, where 0 means no item. Before it is replaced, after the first
     * aiFilterType 4 render, and in destroy(), the item is destroyed and the field reset to 0.
     */
    int modelItemId;
    private boolean hasFace;

    /**
     * RGBA bytes of the source bitmap. loadModel writes them and loadTexture reads them.
     */
    private byte[] frameData;
    /**
     * Limits the aiFilterType 4 cutout to one encode per apply. loadModel sets it to false and
     * loadTexture sets it to true after encoding.
     */
    private boolean ganApplied;
    /**
     * Bound to the main looper, so cutout bitmaps reach ganModelDetect on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 应用带有模板属性的Ai滤镜
    public void applyTemplateGanModel(final int width, final int height, final Template template, final Bitmap bitmap, final TemplateProperty.GanProperty property, ISLMediaImageEngine sldstImageEngine, NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect) {
        // Detection, rendering and encoding all use the width and height parameters rather than
        // the bitmap's own size. A null engine makes this a no-op, and ganModelDetect is not
        // notified.
        MediaLog.d("Nova-Media-Render", "apply gan model ----- " + template.getName());
        if (sldstImageEngine == null) {
            return;
        }
        sldstImageEngine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public void loadModel() {
                // The previous item is destroyed before anything new is registered, so re-applying
                // never leaves the earlier handle alive.
                frameData = BitmapUtils2.toRgbaData(bitmap);
                if (modelItemId > 0) {
                    RingRender.destroyItem(modelItemId);
                    modelItemId = 0;
                }
                // Face detection runs on every template type. Its count decides hasFace, which
                // loadTexture later checks before rendering.
                AiModelRegistrar.registerFaceDetectModels();
                RingRender.detect(frameData, RingRenderType.SoulTexFormat.RGBA, width, height, "faceDetect", 0, 0);
                int faceCount = RingRender.getFaceCount();
                hasFace = faceCount > 0;
                // 模板中如果包含抠图滤镜
                if (template.ext.aiFilterType == 4) {
                    // In this branch the segmentMask model is registered from the first entry of
                    // its model list. The item is built from filePath without its last four
                    // characters. ganModelDetect is told hasFace only when the model is found. The
                    // method then returns, so the GAN branch below is skipped.
                    ganApplied = false;
                    RingAiModel ringAiModel = AiModelPaths.getModel("segmentMask");
                    if (ringAiModel != null) {
                        RingRender.registerModel("segmentMask",
                                ringAiModel.models.get(0).getPath(),
                                ringAiModel.models.get(0).getModelType(),
                                ringAiModel.models.get(0).getEngineType());

                        // For example, a filePath of "/res/t1.zip" gives the folder "/res/t1".
                        modelItemId = RingRender.itemWithContentsOfFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());

                        ganModelDetect.detectModel(hasFace);
                    }
                    return;
                }
                // The model is looked up by the name mapped from the template id, and every model
                // file it lists is registered. If the lookup finds nothing or an empty list,
                // modelItemId stays 0 while hasFace stays true.
                if (property != null && hasFace) {
                    RingAiModel ringAiModel = AiModelPaths.getModel(NewTemplateEditFunc.GAN_NAMES_BY_ID.get(template.getId()));
                    if (ringAiModel != null && !CollectionUtils.isCollectionEmpty(ringAiModel.models)) {
                        for (NawaModelResMo nawaModel : ringAiModel.models) {
                            RingRender.registerModel(nawaModel.getModelKey(), nawaModel.getPath(), nawaModel.getModelType(), nawaModel.getEngineType());
                        }
                        modelItemId = RingRender.itemWithContentsOfFolder(property.res_url);
                    }
                } else {
                    // On this branch hasFace ends up false: either property is null, or property
                    // is set and no face was found.
                    hasFace = property != null;
                    if (hasFace) {
                        hasFace = faceCount > 0;
                    }
                }
                // Reports whether the GAN path will render.
                ganModelDetect.detectModel(hasFace);
            }

            // A null cutout bitmap is dropped without notifying ganModelDetect.
            private void cutBitmapIfPresent(Bitmap cutoutBitmap, NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect) {
                if (cutoutBitmap != null) {
                    ganModelDetect.cutBitmap(cutoutBitmap);
                }
            }

            private void postCutBitmap(NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect, Bitmap cutoutBitmap) {
                mainHandler.post(() -> cutBitmapIfPresent(cutoutBitmap, ganModelDetect));
            }

            @Override
            public int loadTexture(int index) {
                // With no frame data or no detected face, the incoming index is returned
                // unchanged. This applies to aiFilterType 4 as well, so a faceless image is never
                // encoded.
                if (frameData == null || frameData.length <= 0 || !hasFace) {
                    return index;
                }
                // Renders frameData through the single item in modelItemId and replaces index with
                // the new texture.
                index = RingRender.renderToNewTextureFromBuf(
                        frameData, true,
                        RingRenderType.SoulTexFormat.RGBA,
                        -1,
                        width,
                        height,
                        new int[1],
                        0,
                        new int[]{modelItemId}, 1,
                        false,
                        0,
                        0,
                        0,
                        false,
                        0
                );

                if (template.ext.aiFilterType == 4) {
                    // Only the first call after loadModel encodes the texture, at full width by
                    // height. The encoded bitmap is posted to the main thread, and the item is
                    // then destroyed.
                    if (!ganApplied) {
                        PictureEncoder.encodePicture(
                                index,
                                MatrixConstants.DEFAULT_MATRIX,
                                MatrixConstants.DEFAULT_MATRIX,
                                0, 0,
                                width, height,
                                width, height,
                                cutoutBitmap -> postCutBitmap(ganModelDetect, cutoutBitmap)
                        );
                        ganApplied = true;
                        if (modelItemId > 0) {
                            RingRender.destroyItem(modelItemId);
                            modelItemId = 0;
                        }
                    }
                    // Every call in this branch returns 0 instead of the rendered index.
                    return 0;
                }
                return index;
            }
        });
    }

    // 应用Ai滤镜模型，尺寸取自位图
    public void applyGanModel(Template template, final Bitmap bitmap, final TemplateProperty.GanProperty property, ISLMediaImageEngine sldstImageEngine, NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect) {
        // Follows the same steps as applyTemplateGanModel, but takes the width and height for
        // detection, rendering and encoding from the bitmap itself.
        MediaLog.d("Nova-Media-Render", "apply gan model ----- " + template.getName());
        if (sldstImageEngine == null) {
            return;
        }
        sldstImageEngine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public void loadModel() {
                frameData = BitmapUtils2.toRgbaData(bitmap);
                if (modelItemId > 0) {
                    RingRender.destroyItem(modelItemId);
                    modelItemId = 0;
                }
                AiModelRegistrar.registerFaceDetectModels();
                // The bitmap's own dimensions must match the RGBA bytes produced from it.
                RingRender.detect(frameData, RingRenderType.SoulTexFormat.RGBA, bitmap.getWidth(), bitmap.getHeight(), "faceDetect", 0, 0);
                int faceCount = RingRender.getFaceCount();
                hasFace = faceCount > 0;
                // Same aiFilterType 4 path as above. ganApplied is reset, segmentMask is
                // registered, and the item is built from filePath minus its last four characters.
                if (template.ext.aiFilterType == 4) {
                    ganApplied = false;
                    RingAiModel ringAiModel = AiModelPaths.getModel("segmentMask");
                    if (ringAiModel != null) {
                        RingRender.registerModel("segmentMask",
                                ringAiModel.models.get(0).getPath(),
                                ringAiModel.models.get(0).getModelType(),
                                ringAiModel.models.get(0).getEngineType());

                        modelItemId = RingRender.itemWithContentsOfFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());

                        ganModelDetect.detectModel(hasFace);
                    }
                    return;
                }
                // Same GAN branch as above. If the model lookup fails, modelItemId stays 0 while
                // hasFace stays true.
                if (property != null && hasFace) {
                    RingAiModel ringAiModel = AiModelPaths.getModel(NewTemplateEditFunc.GAN_NAMES_BY_ID.get(template.getId()));
                    if (ringAiModel != null && !CollectionUtils.isCollectionEmpty(ringAiModel.models)) {
                        for (NawaModelResMo nawaModel : ringAiModel.models) {
                            RingRender.registerModel(nawaModel.getModelKey(), nawaModel.getPath(), nawaModel.getModelType(), nawaModel.getEngineType());
                        }
                        modelItemId = RingRender.itemWithContentsOfFolder(property.res_url);
                    }
                } else {
                    hasFace = property != null;
                    if (hasFace) {
                        hasFace = faceCount > 0;
                    }
                }
                ganModelDetect.detectModel(hasFace);
            }

            private void cutBitmapIfPresent(Bitmap cutoutBitmap, NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect) {
                if (cutoutBitmap != null) {
                    ganModelDetect.cutBitmap(cutoutBitmap);
                }
            }

            private void postCutBitmap(NewTemplateEditFunc.IIllegalGANModelDetect ganModelDetect, Bitmap cutoutBitmap) {
                mainHandler.post(() -> cutBitmapIfPresent(cutoutBitmap, ganModelDetect));
            }

            @Override
            public int loadTexture(int index) {
                // Skips rendering, and returns the incoming index, when there are no bytes or no
                // face.
                if (frameData == null || frameData.length <= 0 || !hasFace) {
                    return index;
                }
                index = RingRender.renderToNewTextureFromBuf(
                        frameData, true,
                        RingRenderType.SoulTexFormat.RGBA,
                        -1,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        new int[1],
                        0,
                        new int[]{modelItemId}, 1,
                        false,
                        0,
                        0,
                        0,
                        false,
                        0
                );

                // Encodes the first rendered texture once, then destroys the item. This branch
                // returns 0 on every call.
                if (template.ext.aiFilterType == 4) {
                    if (!ganApplied) {
                        PictureEncoder.encodePicture(
                                index,
                                MatrixConstants.DEFAULT_MATRIX,
                                MatrixConstants.DEFAULT_MATRIX,
                                0, 0,
                                bitmap.getWidth(), bitmap.getHeight(),
                                bitmap.getWidth(), bitmap.getHeight(),
                                cutoutBitmap -> postCutBitmap(ganModelDetect, cutoutBitmap)
                        );
                        ganApplied = true;
                        if (modelItemId > 0) {
                            RingRender.destroyItem(modelItemId);
                            modelItemId = 0;
                        }
                    }
                    return 0;
                }
                return index;
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {
        // Frees any RingRender item still held. Calling it again is harmless, because the handle
        // is reset to 0.
        if (modelItemId > 0) {
            RingRender.destroyItem(modelItemId);
            modelItemId = 0;
        }
    }
}
