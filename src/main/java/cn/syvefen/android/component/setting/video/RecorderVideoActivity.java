/*
 * launch starts this page for a result, and onCreate at once hands off to the camera app with a
 * new file in the cache's video folder as the output. onActivityResult then turns the camera's
 * answer into this page's result and finishes. The file made in onCreate is the state both steps
 * share. A missing camera app, a cancelled recording or a file that never appeared all end with
 * RESULT_CANCELED and no data.
 */
package cn.syvefen.android.component.setting.video;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import java.io.File;

/**
 * Records a short video for a caller (the feedback page) with the device's camera app and hands
 * back its file ("videoCacheFile") and length in milliseconds ("videoDur"), result code 101.
 */
public class RecorderVideoActivity extends Activity {
    /**
     * The request code callers see in their onActivityResult; REQUEST_CAPTURE is the separate code
     * this page uses toward the camera app.
     */
    public static final int REQUEST_RECORD = 101;
    private static final int REQUEST_CAPTURE = 1;
    private File videoFile;

    /** front: start on the front camera. */
    public static void launch(boolean front, Activity activity) {
        Intent intent = new Intent(activity, RecorderVideoActivity.class);
        intent.putExtra("front", front);
        activity.startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getCacheDir(), "video");
        dir.mkdirs();
        // The millisecond timestamp keeps recordings made at different moments from overwriting
        // each other.
        videoFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        if (getIntent().getBooleanExtra("front", false)) {
            // This extra is added only when the caller asked for the front camera.
            capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        // The file check covers a camera app that reports success without writing to the given
        // output.
        if (resultCode != RESULT_OK || !videoFile.exists()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("videoCacheFile", videoFile.getAbsolutePath());
        result.putExtra("videoDur", durationOf(videoFile));
        setResult(RESULT_OK, result);
        finish();
    }

    private static int durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds. -1 means unknown: the key is missing, the
            // number doesn't parse or the retriever throws.
            return value == null ? -1 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            // release runs whatever happened, and its own failure is swallowed so it can't replace
            // the returned value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
