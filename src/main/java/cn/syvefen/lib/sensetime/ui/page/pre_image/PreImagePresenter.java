/*
 * Drives the image and GIF preview page, keeping the preview file path and a proportion value in
 * the model and turning user actions into saved files and bus events. Each GIF export decodes
 * every frame, stamps it, re-encodes the frames into a new GIF on an IO thread, then returns to
 * the main thread to dismiss the loading indicator and report the result. exportGifAsImage chains
 * two passes: first a text stamp, then addWatermarkAndExport adds an image mark and publishes the
 * file to shared storage or the gallery. The two schedule methods wait 300 ms, then may finish the
 * page and post a photo event.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.fragment.app.Fragment;

import app.context.AppHolder;

import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.PathSavedEvent;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.request.callback.Callback;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.storage.StorageManager2;

import org.jetbrains.annotations.NotNull;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.util2.FileUtil2;

import app.media.MediaResult;
import app.eventbus.EventBusHelper;
import cn.syvefen.lib.sensetime.event.LegacyPhotoEvent;
import app.rxutil.RxUtils2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

class PreImagePresenter extends BasePresenter<IView, PreviewModel> {

    public String outputPath = "";

    /**
     * Chooses which event postPhotoEvent posts. It is false unless setLegacyEvent changes it.
     */
    private boolean legacyEvent;
    /**
     * Copied onto the non-legacy event that postPhotoEvent posts.
     */
    private boolean fromVote;

    PreImagePresenter(IView iView) {
        super(iView);
        legacyEvent = false;
    }

    void setLegacyEvent(boolean legacyEvent) {
        this.legacyEvent = legacyEvent;
    }

    public void setFromVote(boolean fromVote) {
        this.fromVote = fromVote;
    }

    public void setProportion(int proportion) {
        // model.state is passed as the state argument of every non-legacy photo event posted by
        // this presenter.
        model.state = proportion;
    }

    @Override
    protected PreviewModel createModel() {
        return new PreviewModel();
    }

    /**
     * Both the target of saveBitmapToFile and the value getSavedPath returns, so it must be set
     * before either is called.
     */
    void setPreviewPath(String path) {
        model.setContent(path);
    }

    /**
     * Overwrites the file at the preview path with quality 100, then scans it so the gallery picks
     * it up. The returned path is the same stored path.
     */
    String saveBitmapToFile(Bitmap bitmap, boolean showToast) {
        FileUtil.saveBitmap(bitmap, model.getContent(), 100);
        FileUtil2.scanFile(model.getContent());
        if (showToast) {
            ToastUtils.showText("下载成功：" + model.getContent());
        }
        return model.getContent();
    }

    /**
     * Copies src into a new ARGB_8888 bitmap of the same size and draws the text on that copy. src
     * is left as it is, and the caller owns both bitmaps.
     */
    public Bitmap addTextWatermark(Bitmap src, String strWaterMark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint p = new Paint();
        p.setDither(true);
        p.setFilterBitmap(true);
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        Rect rectF = new Rect(0, 0, w, h);
        canvas.drawBitmap(src, rect, rectF, p);
        TextPaint paint = new TextPaint();
        paint.setColor(Color.parseColor("#ffffff"));//设置字体颜色
        paint.setTextSize(40);//设置字体大小
        Rect rect1 = new Rect();
        paint.getTextBounds(strWaterMark, 0, strWaterMark.length(), rect1);
        // x centres the text: a 480 px wide image with 100 px of text gives 240 - 50 = 190. y is
        // the text baseline, placed 20 dp above the bottom edge.
        canvas.drawText(strWaterMark, src.getWidth() / 2 - rect1.width() / 2,
                src.getHeight() - DisplayUtils.dpToPx(20.0F), paint);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * The cast means the view must be a Fragment attached to an activity. Decoding and encoding
     * run on an IO thread, and every exit hops back to the main thread to dismiss the loading
     * indicator.
     */
    public void exportGif(String url, String id, boolean isCircle, boolean fromLiveStickyMsg) {
        StApp.getInstance().getCall().showLoading(((Fragment) view).getActivity());
        RxUtils2.runOnIo(b -> {

            List<Bitmap> list = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            if (decoder.load(url)) {
                for (int index = 0; index < decoder.frameNum(); index++) {
                    Bitmap bitmap = decoder.frame(index);
                    list.add(addTextWatermark(bitmap, id));
                }
            }

            // The list is empty if loading failed or the GIF has no frames. Stopping here keeps
            // list.get(0) below from failing.
            if (list.isEmpty()) {
                RxUtils2.runOnMain(this::onExportFailed);
                return;
            }

            String gifCachePath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";

            String path = "";

            // With scoped storage the GIF goes to a timestamped file in the app's private files
            // directory. Otherwise it is written directly to a media path.
            if (MediaStoreHelper.isScopedStorage()) {
                path = gifCachePath + System.currentTimeMillis() + ".gif";
            } else {
                path = PathUtil.getMediaPath("gif");
            }
            GifEncoder gifEncoder = new GifEncoder();
            try {
                // The first frame sets the GIF size. addTextWatermark keeps each frame's size, so
                // the frames match the source GIF. Each frame gets a delay argument of 0.
                gifEncoder.init(list.get(0).getWidth(), list.get(0).getHeight(), path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap bitmap : list) {
                    gifEncoder.encodeFrame(bitmap, 0);
                    // Each frame is recycled right after it is encoded, so the list must not be
                    // used after this loop.
                    bitmap.recycle();
                }
                gifEncoder.close();
            } catch (Exception e) {
                e.printStackTrace();
                RxUtils2.runOnMain(this::onExportFailed);
                return;
            }

            // path is reassigned above, so the lambda needs this effectively final copy.
            String finalPath = path;
            RxUtils2.runOnMain(m -> notifyGifSaved(finalPath, isCircle, fromLiveStickyMsg, m));
        });
    }

    /**
     * Follows the same decode, stamp and encode steps as exportGif, but the exception is not
     * logged. On success, the text-stamped GIF goes to saveWatermarkedImage for a second
     * image-mark pass.
     */
    public void exportGifAsImage(String url, String id, boolean isCircle, boolean fromLiveStickyMsg) {
        StApp.getInstance().getCall().showLoading(((Fragment) view).getActivity());
        RxUtils2.runOnIo(b -> {

            List<Bitmap> list = new ArrayList<>();
            GifDecoder decoder = new GifDecoder();
            if (decoder.load(url)) {
                for (int index = 0; index < decoder.frameNum(); index++) {
                    Bitmap bitmap = decoder.frame(index);
                    list.add(addTextWatermark(bitmap, id));
                }
            }

            if (list.isEmpty()) {
                RxUtils2.runOnMain(this::onExportFailed);
                return;
            }
            String gifCachePath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";

            String path = "";

            if (MediaStoreHelper.isScopedStorage()) {
                path = gifCachePath + System.currentTimeMillis() + ".gif";
            } else {
                path = PathUtil.getMediaPath("gif");
            }

            GifEncoder gifEncoder = new GifEncoder();
            try {
                gifEncoder.init(list.get(0).getWidth(), list.get(0).getHeight(), path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                for (Bitmap bitmap : list) {
                    gifEncoder.encodeFrame(bitmap, 0);
                    bitmap.recycle();
                }
                gifEncoder.close();
            } catch (Exception e) {
                RxUtils2.runOnMain(this::onExportFailed);
                return;
            }

            String finalPath = path;
            RxUtils2.runOnMain(bx -> saveWatermarkedImage(finalPath, bx));
        });

    }
    String getSavedPath() {
        return model.getContent();
    }

    void fillContent(String content) {
        view.fillContent(content);
    }

    /**
     * Finishes the page when either StApp flag is set, then posts a photo event with code 101 for
     * the path.
     */
    void finishWithPhotoEvent(String path) {
        if (StApp.getInstance().isFinishAfterPhoto() || StApp.getInstance().shouldFinishPreview()) {
            view.finish();
        }
        EventBusHelper.post(new SenseTimeEvent("photo", path, false, model.state, 101));
    }

    /**
     * The trailing Boolean, like those of the other runOnMain targets here, is not read.
     */
    private void notifyGifSaved(String path, boolean isCircle, boolean msgSticky, Boolean ignored) throws Exception {
        StApp.getInstance().getCall().dismissLoading();
        view.onGifSaveSuccess(path, isCircle, msgSticky);
    }

    private void onExportFailed(Boolean ignored) throws Exception {
        StApp.getInstance().getCall().dismissLoading();
        ToastUtils.showText("保存失败");
    }

    /**
     * The loading indicator is dismissed before the second pass starts, so that pass runs without
     * one. The success toast comes from the callback.
     */
    private void saveWatermarkedImage(String imagePath, Boolean ignored) throws Exception {
        StApp.getInstance().getCall().dismissLoading();
        Bitmap water = BitmapFactory.decodeResource(AppHolder.getContext().getResources(), R.drawable.watermark);
        addWatermarkAndExport(imagePath, water, new CallBackAction() {
            @Override
            public <T> void actionFinish(T t) {
                ToastUtils.showText("保存成功");
            }
        });
    }

    /**
     * With scoped storage, the private file is copied into shared storage under a new timestamped
     * name, and the callback gets the resulting path. Otherwise the file is already at its media
     * path, so it is reported and scanned. Both success branches post a PathSavedEvent.
     */
    private void publishGif(String path, CallBackAction callBackAction, Boolean ignored) throws Exception {
        if (MediaStoreHelper.isScopedStorage()) {
            StorageManager2.saveFile(AppHolder.getContext(), new File(path),
                    System.currentTimeMillis() + ".gif",
                    new Callback() {
                        @Override
                        public void onSuccess(@NotNull Context context, @NotNull MediaResult lightResult) {
                            if (callBackAction != null) {
                                callBackAction.actionFinish(lightResult.getPath());
                            }
                            EventBusHelper.post(new PathSavedEvent(lightResult.getPath()));
                        }

                        @Override
                        public void onFailed(@NotNull Context context, @NotNull MediaResult lightResult) {
                            // The storage callback's thread is not fixed here, so the failure
                            // handling is posted to the main thread.
                            RxUtils2.runOnMain(PreImagePresenter.this::onExportFailed);
                        }
                    });
        } else {
            if (callBackAction != null) {
                callBackAction.actionFinish(path);
            }
            FileUtil2.scanFile(path);
            EventBusHelper.post(new PathSavedEvent(path));
        }
    }

    /** A copy of frame with mark drawn in its bottom-right corner, inset by 2% of the width. */
    private static Bitmap drawWatermark(Bitmap frame, Bitmap mark) {
        Bitmap out = frame.copy(Bitmap.Config.ARGB_8888, true);
        // A 500 px wide frame gives an inset of 10, so the mark's left edge sits at 500 -
        // markWidth - 10.
        int inset = (int) (out.getWidth() * 0.02f);
        new android.graphics.Canvas(out).drawBitmap(mark, out.getWidth() - mark.getWidth() - inset,
                out.getHeight() - mark.getHeight() - inset, null);
        return out;
    }

    /**
     * Each frame gets the mark scaled to 20% of its own width and half that height: a 500 px frame
     * gives a 100 x 50 mark. If nothing decodes, it returns without a toast or a callback.
     */
    private void applyAvatarWatermarkToGif(String uri, Bitmap bitmap, CallBackAction callBackAction, Boolean ignored) throws Exception {
        List<Bitmap> list = new ArrayList<>();
        GifDecoder decoder = new GifDecoder();
        if (decoder.load(uri)) {
            for (int index = 0; index < decoder.frameNum(); index++) {
                Bitmap bitmap1 = decoder.frame(index);
                int bit = (int) (bitmap1.getWidth() * 0.2f);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bit, (bit / 2), true);
                list.add(drawWatermark(bitmap1, scaledBitmap));
            }
        }

        if (list.isEmpty()) {
            return;
        }
        String gifCachePath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";

        String path = "";

        if (MediaStoreHelper.isScopedStorage()) {
            path = gifCachePath + System.currentTimeMillis() + ".gif";
        } else {
            path = PathUtil.getMediaPath("gif");
        }

        GifEncoder gifEncoder = new GifEncoder();
        try {
            gifEncoder.init(list.get(0).getWidth(),
                    list.get(0).getHeight(),
                    path, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);

            for (Bitmap bitmapItem : list) {
                gifEncoder.encodeFrame(bitmapItem, 0);
                bitmapItem.recycle();
            }
            gifEncoder.close();

            String finalPath = path;

            // Publishing runs on the main thread only after the encoder closes, so the file is
            // complete.
            RxUtils2.runOnMain(b -> publishGif(finalPath, callBackAction, b));
        } catch (Exception e) {
            RxUtils2.runOnMain(this::onExportFailed);
        }

    }

    /**
     * bitmap is the mark, and path must be a GIF that GifDecoder can load. All the work runs on an
     * IO thread.
     */
    public void addWatermarkAndExport(String path, Bitmap bitmap, CallBackAction callBackAction) {
        RxUtils2.runOnIo(b -> applyAvatarWatermarkToGif(path, bitmap, callBackAction, b));
    }

    /**
     * A null stickerParams gives an empty id and icon URL. The legacy event carries code 101
     * without state or tag. Otherwise code 102 carries the tag, sticker id, icon URL, proportion
     * and fromVote.
     */
    private void postPhotoEvent(boolean flag, StickerParams stickerParams, String path, String tag, int proportion, Integer i) throws Exception {
        if (flag || StApp.getInstance().shouldFinishPreview()) {
            view.finish();
        }
        String ids = stickerParams != null ? stickerParams.id : "";
        String url = stickerParams != null ? stickerParams.quickIconUrl : "";

        if (legacyEvent) {
            EventBusHelper.post(new LegacyPhotoEvent("photo", path, false, 101, false));
        } else {
            SenseTimeEvent event = new SenseTimeEvent("photo", path, false, model.state, 102, tag, true, ids, url, proportion);
            event.fromVote = fromVote;
            EventBusHelper.post(event);
        }
    }

    /**
     * Posts the shorter code-102 event, which has the tag but no sticker data.
     */
    private void postSimpleEvent(boolean flag, String path, String tag, Integer i) throws Exception {
        if (flag || StApp.getInstance().shouldFinishPreview()) {
            view.finish();
        }
        EventBusHelper.post(new SenseTimeEvent("photo", path, false, model.state, 102, tag));
    }

    /**
     * The timer emits 0 once after 300 ms. The value is moved to the main thread and converted to
     * Integer to fit postPhotoEvent, which ignores it.
     */
    @SuppressLint("CheckResult")
    void scheduleMediaEvent(String path, boolean flag, String tag, StickerParams stickerParams, int proportion) {
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Long::intValue)
                .subscribe((Integer integer) -> postPhotoEvent(flag, stickerParams, path, tag, proportion, integer));

    }

    /**
     * Uses the same 300 ms main-thread delay as scheduleMediaEvent, but ends in the simpler event.
     */
    void scheduleSimpleEvent(String path, boolean flag, String tag) {
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Long::intValue)
                .subscribe(i -> postSimpleEvent(flag, path, tag, i));
    }
}
