/*
 * Turns input image files into avatar-rendered output images. It decodes every input path to a
 * bitmap, reads the EXIF rotation of the first file and computes an output size. It then hands
 * everything to an AvatarPictureRecorder, which renders on the calling thread. Setters must be
 * called before transcode. cancel and isCancelled act on the recorder of the current run, and
 * release frees that recorder and recycles the decoded bitmaps.
 */
package cn.syvefen.android.extra;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import cn.syvefen.android.avatar.attribute.CameraConfig;

import cn.cynevel.insight.log.core.SLogHolder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.soulface.pta.entity.AvatarPTA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AvatarTranscodeEngine {

    private List<String> actions;

    private List<String> inputPaths;
    private List<String> outputPaths;
    private List<Bitmap> bitmaps;
    private AvatarPictureRecorder.ProgressCallback progressCallback;
    private AvatarPictureRecorder recorder;
    private AvatarPTA avatarPta;
    private List<CameraConfig> cameraConfigs;

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; any other value, including mirrored
     * ones, and any read error give 0.
     */
    public static int readRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }


    private static Size computeOutputSize(int w, int h, int rotation) {
        Size result = new Size(w, h);
        // For 90 or 270 the output is the upright image, so width and height swap. Only w is
        // capped: 4000x3000 gives ratio 1.333, then 1920/1.333 is 1440, and both sides go through
        // getEven for an output of about 1440x1920.
        if (rotation == 90 || rotation == 270) {
            if (w > 1920) {
                float ratio = (float) w / h;
                int tW = MediaFormatWrap.getEven((int) (1920 / ratio));
                int tH = MediaFormatWrap.getEven(1920);
                result = new Size(tW, tH);
            } else {
                // Below the cap the sides are just swapped: 1000x800 becomes 800x1000, each passed
                // through getEven.
                result = new Size(MediaFormatWrap.getEven(h), MediaFormatWrap.getEven(w));
            }
        } else {
            // Without rotation only the height is capped: 3000x4000 gives about 1440x1920. A
            // smaller image is returned as is, without getEven.
            if (h > 1920) {
                float ratio = (float) h / w;
                int tW = MediaFormatWrap.getEven((int) (1920 / ratio));
                int tH = MediaFormatWrap.getEven(1920);
                result = new Size(tW, tH);
            }
        }
        return result;
    }

    public void cancel() {
        if (recorder != null) {
            recorder.cancel();
        }
    }

    void transcode() {
        if (inputPaths == null) {
            return;
        }
        // Recycles bitmaps left from an earlier run before decoding again.
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                b.recycle();
            }
            bitmaps = null;
        }
        int rotation = 0;
        if (inputPaths != null) {
            bitmaps = new ArrayList<>(inputPaths.size());
            for (String path : inputPaths) {
                // decodeFile gives null for a file it cannot decode. A null first entry makes the
                // width read below throw, and later nulls reach the renderer as texture 0.
                bitmaps.add(BitmapFactory.decodeFile(path));
            }
            // Only the first file's orientation is used for every frame.
            rotation = readRotation(inputPaths.get(0));
        }
        if (bitmaps == null) {
            throw new IllegalArgumentException("input bitmap is null");
        }
        // The first bitmap alone sets the output size; an empty inputPaths throws here at get(0).
        int inputWidth = bitmaps.get(0).getWidth();
        int inputHeight = bitmaps.get(0).getHeight();

        if (inputWidth <= 0 || inputHeight <= 0) {
            throw new IllegalArgumentException("input bitmap is bad");
        }
        Size outputSize = computeOutputSize(inputWidth, inputHeight, rotation);
        try {
            recorder = new AvatarPictureRecorder(outputSize);
            recorder.setBitmaps(bitmaps);
            recorder.setRotation(rotation);
            recorder.setAvatarPta(avatarPta);
            recorder.setActions(actions);
            recorder.setOutputPaths(outputPaths);
            recorder.setCameraConfigs(cameraConfigs);
            recorder.setProgressCallback(progressCallback);
            recorder.renderAll();
        } catch (Exception e) {
            SLogHolder.logger.writeClientError(100505005, "PictureEngine MediaMuxer creation failed:" + e.getMessage());
            SLogHolder.logger.d("sl_transcoder", "MediaMuxer creation failed:" + e.getMessage());
            // Every failure from recorder setup or rendering is rethrown with the original as
            // cause.
            throw new RuntimeException("MediaMuxer creation failed", e);
        }

    }


    public boolean isCancelled() {
        return recorder != null && recorder.isCancelled();
    }

    void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                // Skips bitmaps already recycled. The list itself is kept, and transcode recycles
                // it again only through this check-free loop.
                if (!b.isRecycled()) {
                    b.recycle();
                }
            }
        }

    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    void setAvatarPta(AvatarPTA avatarPta) {
        this.avatarPta = avatarPta;
    }

    void setCameraConfigs(List<CameraConfig> cameraConfigs) {
        this.cameraConfigs = cameraConfigs;
    }

    void setInputPaths(List<String> inputPaths) {
        this.inputPaths = inputPaths;
    }

    void setOutputPaths(List<String> outputPaths) {
        this.outputPaths = outputPaths;
    }

    void setProgressCallback(AvatarPictureRecorder.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

}
