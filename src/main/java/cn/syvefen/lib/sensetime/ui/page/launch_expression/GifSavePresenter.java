/*
 * Burns text or an image watermark into every frame of a GIF and writes the result as a new GIF
 * file. Each start method decodes, draws and encodes on the IO thread through RxUtils2.runOnIo,
 * then returns to the main thread with runOnMain to dismiss loading or report the file.
 * startGifSave ends by handing the path to the view's onGifSaveSuccess. startGifWatermark chains
 * into startAddWatermark, so its text GIF is decoded and encoded a second time with the drawable
 * watermark, then published to shared storage and as an EventBus PathSavedEvent. The view must be
 * a Fragment, and an EditExpressionFragment for the image watermark step.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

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

import app.eventbus.EventBusHelper;

import app.media.MediaResult;

import app.rxutil.RxUtils2;

import app.storage.StorageManager2;

import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils2;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.PathSavedEvent;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.request.callback.Callback;

import com.waynejo.androidndkgif.GifDecoder;
import com.waynejo.androidndkgif.GifEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.DisplayUtils;
import app.util2.FileUtil2;
import app.util2.ToastUtils;

/**
 * Bound to IView and FilterListModel; the inherited view field is used both as IView and, by cast,
 * as a Fragment.
 */
class GifSavePresenter extends BasePresenter<IView,FilterListModel> {
    GifSavePresenter(IView v) {
        super(v);
    }

    @Override
    protected FilterListModel createModel() {
        return new FilterListModel();
    }

    /**
     * Returns a new ARGB_8888 copy of the frame with the text drawn in white at size 40, centred
     * horizontally and 20 dp above the bottom edge. The input bitmap is only read and stays with
     * the caller.
     */
    public Bitmap addTextWatermark(Bitmap bitmap, String text) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Source and destination are both the full frame, so the copy is 1:1 with no scaling.
        Rect src = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        Rect dst = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, src, dst, paint);

        final TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        final float textSize = 40;
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        // The measured bounds give the text width used for centring. For example, a 480 px frame
        // with 100 px of text gives x = 240 - 50 = 190; both halves are integer divisions, so odd
        // widths round down before the float cast.
        textPaint.getTextBounds(text,0,text.length(),bounds);
        canvas.drawText(text, (float) (bitmap.getWidth() / 2 - bounds.width() / 2), (float) (bitmap.getHeight() - DisplayUtils.dpToPx(20.0F)), textPaint);

        canvas.save();
        canvas.restore();

        return result;
    }

    /**
     * 制作gif
     */
    public void startGifSave(String path, String shortContent, boolean fromGroupChat, boolean fromVote) {
        // The cast requires the view to be a Fragment with an activity, since loading is shown on
        // that activity. makeGifAndSave dismisses it on its empty, encoder-failure and success
        // paths.
        StApp.getInstance().getCall().showLoading(((Fragment) view).getActivity());
        RxUtils2.runOnIo(v -> {
            makeGifAndSave(path, shortContent, fromGroupChat, fromVote, v);
        });

    }


    /**
     * Runs on the IO thread and puts the same text on every frame. If the file does not load or
     * has no frames, it only dismisses the loading on the main thread and returns.
     */
    private void makeGifAndSave(String path, String shortContent, boolean fromGroupChat, boolean fromVote, Boolean v) throws Exception {
        List<Bitmap> list = new ArrayList<>();
        GifDecoder mGifDecoder = new GifDecoder();
        // Each decoded frame is replaced in the list by its watermarked copy. A failed load leaves
        // the list empty and falls through to the early return below.
        if (mGifDecoder.load((path))) {
            for (int i = 0; i < mGifDecoder.frameNum(); i++) {
                list.add(addTextWatermark(mGifDecoder.frame(i), shortContent));
            }
        }
        if (list.isEmpty()) {
            RxUtils2.runOnMain(v1 -> {
                StApp.getInstance().getCall().dismissLoading();
            });
            return;
        }
        // With scoped storage the GIF is written to a millisecond-timestamped file in app-private
        // storage, so that directory is created first. Otherwise PathUtil chooses the media path.
        String tempDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";
        if (!new File(tempDir).exists()) {
            new File(tempDir).mkdirs();
        }
        String savePath;
        if (MediaStoreHelper.isScopedStorage()) {
            savePath = tempDir + System.currentTimeMillis() + ".gif";
        } else {
            savePath = PathUtil.getMediaPath("gif");
        }
        GifEncoder mGifEncoder = new GifEncoder();
        try {
            // The first frame's width and height fix the GIF size for every frame that follows,
            // and each frame is encoded with delay 0.
            mGifEncoder.init(list.get(0).getWidth(), list.get(0).getHeight(), savePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
            for (Bitmap bitmap : list) {
                mGifEncoder.encodeFrame(bitmap, 0);
                // Each frame is recycled right after it is encoded, so once the loop ends the list
                // holds only recycled bitmaps and must not be reused.
                bitmap.recycle();
            }
            mGifEncoder.close();
        } catch (Exception e) {
            e.printStackTrace();
            RxUtils2.runOnMain(v1 -> {
                StApp.getInstance().getCall().dismissLoading();
            });
            return;
        }
        // Success is reported on the main thread because notifyGifSaved calls into the view.
        RxUtils2.runOnMain(v1 -> {
            notifyGifSaved(savePath, fromGroupChat, fromVote, v1);
        });
    }

    private void notifyGifSaved(String savePath, boolean fromGroupChat, boolean fromVote, Boolean v) throws Exception {
        // The view is notified before loading is dismissed, and the two flags arrive unchanged
        // from startGifSave.
        view.onGifSaveSuccess(savePath, fromGroupChat, fromVote);
        StApp.getInstance().getCall().dismissLoading();
    }

    /**
     * 制作gif
     */
    public void startGifWatermark(String path, String shortContent, boolean fromGroupChat, boolean fromVote) {
        // Shows loading with the same Fragment cast as startGifSave.
        StApp.getInstance().getCall().showLoading(((Fragment) view).getActivity());
        RxUtils2.runOnIo(v -> {
            makeGifWithWatermark(path, shortContent, v);
        });
    }

    /**
     * Works like makeGifAndSave up to the end of encoding, but on success it calls
     * saveWithWatermark instead of the view. The text GIF therefore serves as the input file for
     * the image watermark pass.
     */
    private void makeGifWithWatermark(String path, String shortContent, Boolean v) throws Exception {
        List<Bitmap> list = new ArrayList<>();
        GifDecoder mGifDecoder = new GifDecoder();
        if (mGifDecoder.load((path))) {
            for (int i = 0; i < mGifDecoder.frameNum(); i++) {
                list.add(addTextWatermark(mGifDecoder.frame(i), shortContent));
            }
        }
        if (list.isEmpty()) {
            RxUtils2.runOnMain(v1 -> {
                StApp.getInstance().getCall().dismissLoading();
            });
            return;
        }
        String tempDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";
        if (!new File(tempDir).exists()) {
            new File(tempDir).mkdirs();
        }
        String savePath;
        if (MediaStoreHelper.isScopedStorage()) {
            savePath = tempDir + System.currentTimeMillis() + ".gif";
        } else {
            savePath = PathUtil.getMediaPath("gif");
        }
        GifEncoder mGifEncoder = new GifEncoder();
        try {
            mGifEncoder.init(list.get(0).getWidth(), list.get(0).getHeight(), savePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
            for (Bitmap bitmap : list) {
                mGifEncoder.encodeFrame(bitmap, 0);
                bitmap.recycle();
            }
            mGifEncoder.close();
        } catch (Exception e) {
            e.printStackTrace();
            RxUtils2.runOnMain(v1 -> {
                StApp.getInstance().getCall().dismissLoading();
            });
            return;
        }
        RxUtils2.runOnMain(v1 -> {
            saveWithWatermark(savePath, v1);
        });
    }

    private void saveWithWatermark(String path, Boolean v) throws Exception {
        // Loading is dismissed before the second pass starts, so the image watermark encoding runs
        // with nothing shown. Completion is signalled only by the success toast in the callback.
        StApp.getInstance().getCall().dismissLoading();
        // The watermark drawable is decoded on the main thread on every call, then scaled per
        // frame by addWatermarkAndSaveGif.
        startAddWatermark(path, BitmapFactory.decodeResource(AppHolder.getContext().getResources(), R.drawable.watermark), new CallBackAction() {
            @Override
            public <T> void actionFinish(T t) {
                ToastUtils.showText("保存成功");
            }
        });
    }

    /***
     * 给gif增加水印并保存
     */
    public void startAddWatermark(String path, Bitmap bitmap, CallBackAction action) {
        // Shows no loading of its own. action receives the final path from uploadGifAndCallback.
        RxUtils2.runOnIo(v -> {
            addWatermarkAndSaveGif(path, bitmap, action, v);
        });
    }

    private void addWatermarkAndSaveGif(String path, Bitmap bitmap, CallBackAction action, Boolean v) throws Exception {
        List<Bitmap> list = new ArrayList<>();
        GifDecoder mGifDecoder = new GifDecoder();
        if (mGifDecoder.load((path))) {
            for (int i = 0; i < mGifDecoder.frameNum(); i++) {
                Bitmap b = mGifDecoder.frame(i);
                // The watermark is scaled to a third of the frame width, with a height of
                // width*74/750. For example, a 750 px frame gives 250 x 74, and a 300 px frame
                // gives 100 x 29 because 22200/750 truncates.
                Bitmap watermark = FileUtils2.scaleBitmap(bitmap, b.getWidth() / 3, b.getWidth() * 74 / 750);
                // The cast requires the view to be an EditExpressionFragment, whose activity is
                // passed to BitmapUtils for the overlay.
                list.add(BitmapUtils.addAvatarImageWatermark(((EditExpressionFragment) view).getActivity(), b, watermark));
            }
        }
        // An empty result returns here without a main-thread hop and without calling action.
        if (list.isEmpty()) {
            return;
        }
        String tempDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";
        if (!new File(tempDir).exists()) {
            new File(tempDir).mkdirs();
        }
        // This uses the same path rule as the text passes, so this pass writes a second, separate
        // GIF file.
        String savePath;
        if (MediaStoreHelper.isScopedStorage()) {
            savePath = tempDir + System.currentTimeMillis() + ".gif";
        } else {
            savePath = PathUtil.getMediaPath("gif");
        }
        GifEncoder mGifEncoder = new GifEncoder();
        try {
            mGifEncoder.init(list.get(0).getWidth(), list.get(0).getHeight(), savePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
            for (Bitmap bitmap1 : list) {
                mGifEncoder.encodeFrame(bitmap1, 0);
                bitmap1.recycle();
            }
            mGifEncoder.close();
            // The main-thread post sits inside the try, so a failed encode reaches neither
            // uploadGifAndCallback nor action.
            RxUtils2.runOnMain(v1 -> {
                uploadGifAndCallback(savePath, action, v1);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadGifAndCallback(String savePath, CallBackAction action, Boolean v) throws Exception {
        // With scoped storage the private file is copied into shared media through
        // StorageManager2, and both action and the event get the path from MediaResult. Otherwise
        // the GIF is already at a media path, so that path is scanned and reported.
        if (MediaStoreHelper.isScopedStorage()) {
            StorageManager2.saveFile(AppHolder.getContext(), new File(savePath), System.currentTimeMillis() + ".gif", new Callback() {
                @Override
                public void onSuccess(@NotNull Context context, @NotNull MediaResult result) {
                    if (action != null) {
                        action.actionFinish(result.getPath());
                    }
                    EventBusHelper.post(new PathSavedEvent(result.getPath()));
                }

                @Override
                public void onFailed(@NotNull Context context, @NotNull MediaResult result) {

                }
            });
        } else {
            // action may be null; the PathSavedEvent is posted either way.
            if (action != null) {
                action.actionFinish(savePath);
            }
            FileUtil2.scanFile(savePath);
            EventBusHelper.post(new PathSavedEvent(savePath));
        }
    }


}
