/*
 * Applies an AI image effect to one bitmap through the image engine's two-step texture callback.
 * First, loadModel converts the bitmap to RGBA bytes, runs face detection, registers the models
 * the template needs, creates a render item and reports the result to the detect callback. Then
 * loadTexture renders that item over the stored bytes. It either returns the new texture or, for
 * the background-segmentation filter, reads the result back once as a mask bitmap. The fields
 * pixelData, faceDetected, encoded and itemId carry state from loadModel to loadTexture, so
 * loadModel has to run first; destroy releases any item still held.
 */
package cn.syvefen.android.mediaedit.redit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.lib.sensetime.utils.PictureEncoder;
import cn.syvefen.android.svideoedit.MatrixConstants;
import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;
import com.soulface.utils.MediaLog;

import project.android.fastimage.filter.soul.RingRender;
import project.android.fastimage.filter.soul.RingRenderType;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;

import app.selvavex.AiModelPaths;
import app.selvavex.AiModelRegistrar;

class GanModelRenderer implements AbsEditFuc.IEditFucPresenter {
    /**
     * Handle of the render item created in loadModel. 0 means none is held, so every release path
     * checks for a value above 0 and resets it to 0 afterwards, which keeps the same item from
     * being destroyed twice.
     */
    int itemId;
    private boolean faceDetected;
    /**
     * RGBA bytes of the current bitmap; while this is null or empty, loadTexture passes the input
     * texture through unchanged.
     */
    private byte[] pixelData;
    /**
     * Set after the segmentation mask has been read back, so later loadTexture calls neither
     * encode again nor touch the already destroyed item.
     */
    private boolean encoded;
    /**
     * Encoder results are posted through this handler so the mask is handed to the detect callback
     * on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        if (itemId > 0) {
            RingRender.destroyItem(itemId);
            itemId = 0;
        }
    }

    /**
     * Does nothing when no engine is given; otherwise the work happens in the callbacks below,
     * which run when the engine invokes them.
     */
    public void applyGanModel(final Template template, final Bitmap bitmap, final TemplateProperty.GanProperty property, ISLMediaImageEngine fastImageEngine, TemplateEditFunc.IIllegalGANModelDetect iDetectModelBack) {
        MediaLog.d("Soul-Media-Render", "apply gan model ----- " + template.getName());
        if (fastImageEngine == null) {
            return;
        }
        fastImageEngine.loadTexture(new ISLMediaImageEngine.ILoadTargetTexture() {
            @Override
            public void loadModel() {
                pixelData = BitmapUtils2.toRgbaData(bitmap);
                // An item left from an earlier apply is destroyed before a new one may be created,
                // so at most one item is held.
                if (itemId > 0) {
                    RingRender.destroyItem(itemId);
                    itemId = 0;
                }
                AiModelRegistrar.registerFaceDetectModels();
                // Detection runs on the full bitmap size, and its face count decides which branch
                // below runs and whether loadTexture renders at all.
                RingRender.detect(pixelData, RingRenderType.SoulTexFormat.RGBA, bitmap.getWidth(), bitmap.getHeight(), "faceDetect", 0, 0);
                int faceNum = RingRender.getFaceCount();
                faceDetected = faceNum > 0;
                //背景分割
                if (template.ext.aiFilterType == 4) {
                    encoded = false;
                    //背景分割
                    RingAiModel model = AiModelPaths.getModel("segmentMask");
                    if (model != null) {
                        RingRender.registerModel("segmentMask", model.models.get(0).getPath(), model.models.get(0).getModelType(), model.models.get(0).getEngineType());
                        // The item folder is the template file path minus its last four
                        // characters, e.g. "a/b/style.zip" becomes "a/b/style". If the segmentMask
                        // model is not found, no item is created and the detect callback is not
                        // invoked.
                        itemId = RingRender.itemWithContentsOfFolder(template.filePath.subSequence(0, template.filePath.length() - 4).toString());
                        //检测是人然识别成功
                        iDetectModelBack.detectModel(faceDetected);
                    }
                } else if (property != null && faceDetected) {
                    //人脸识别类的模型加载
                    RingAiModel model = AiModelPaths.getModel(TemplateEditFunc.ganStyleNames.get(template.getId()));
                    if (model != null && !CollectionUtils2.isEmpty(model.models)) {
                        for (NawaModelResMo nawaModelResMo : model.models) {
                            RingRender.registerModel(nawaModelResMo.getModelKey(), nawaModelResMo.getPath(), nawaModelResMo.getModelType(), nawaModelResMo.getEngineType());
                        }
                        itemId = RingRender.itemWithContentsOfFolder(property.res_url);
                    }
                    // Invoked even when no model set was found, in which case no item exists.
                    iDetectModelBack.detectModel(faceDetected);
                } else {
                    // This branch runs only when property is null or no face was found, so
                    // faceDetected always ends false here. A null property gives false directly;
                    // otherwise faceNum > 0, which is false in this case.
                    faceDetected = property != null;
                    if (faceDetected) {
                        faceDetected = faceNum > 0;
                    }
                    //检测是人然识别成功
                    iDetectModelBack.detectModel(faceDetected);
                }
            }

            @Override
            public int loadTexture(int inputTexture) {
                if (pixelData != null && pixelData.length > 0) {
                    if (faceDetected) {
                        // Renders the held item over the stored RGBA bytes at the bitmap's width
                        // and height and yields a new texture id.
                        int outputTexture = RingRender.renderToNewTextureFromBuf(pixelData, true, RingRenderType.SoulTexFormat.RGBA, -1, bitmap.getWidth(), bitmap.getHeight(), new int[1], 0, new int[]{itemId}, 1, false, 0, 0, 0, false, 0);
                        //背景分割
                        if (template.ext.aiFilterType == 4) {
                            // On the first segmentation frame the output is read back over the
                            // whole bitmap area (origin 0,0, width by height). The item is then
                            // destroyed, and this path returns 0 instead of a texture on every
                            // call.
                            if (!encoded) {
                                float[] mV = MatrixConstants.DEFAULT_MATRIX;
                                float[] mVPM = MatrixConstants.DEFAULT_MATRIX;
                                PictureEncoder.encodePicture(outputTexture, mV, mVPM, 0, 0, bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight(), new PictureEncoder.OnEncoderPictureListener() {
                                    @Override
                                    public void onEncoderPictureListener(Bitmap maskBitmap) {
                                        // Delivered through mainHandler so the mask reaches
                                        // cutDetectBitmap on the main thread.
                                        mainHandler.post(() -> cutDetectBitmap(maskBitmap, iDetectModelBack));
                                    }
                                });
                                encoded = true;
                                if (itemId > 0) {
                                    RingRender.destroyItem(itemId);
                                    itemId = 0;
                                }
                            }
                            return 0;
                        } else {
                            return outputTexture;
                        }
                    }
                }
                return inputTexture;
            }

            private void cutDetectBitmap(Bitmap maskBitmap, TemplateEditFunc.IIllegalGANModelDetect iDetectModelBack) {
                // A null mask is dropped, so cutBitmap is never called with null.
                if (maskBitmap != null) {
                    //切割得到图片
                    iDetectModelBack.cutBitmap(maskBitmap);
                }
            }
        });
    }

}
