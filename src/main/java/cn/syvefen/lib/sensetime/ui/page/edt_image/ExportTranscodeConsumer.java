/*
 * Turns the edited picture into a video for saving. When accepted, it converts each sticker into
 * sticker render data, resolves the chosen filter into a lookup filter or an effect filter, and
 * groups these with an overlay image filter for a PictureTranscoder. The output goes either to a
 * new MediaStore video entry or to a cache file. An ExportTranscodeListener receives this consumer
 * and that output location, and later uses the consumer's paths to clean up and reload the editor.
 * Every input is read from the shared fragment at accept time, so its sticker list, size, rotation
 * and filter must already be set.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.context.AppHolder;
import app.util2.Md5Utils;

import avatar.CacheFileHelper;
import avatar.ResourcePaths;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlDynamicStickerFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlEffectFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder.PictureTranscoder;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class ExportTranscodeConsumer implements Consumer<Boolean> {
    final SquareEditFragment fragment;
    final String overlayPath;
    final String sourcePath;
    /**
     * Not read here; ExportTranscodeListener deletes the file at this path once transcoding
     * finishes.
     */
    final String cachePath;
    /**
     * Handed back to the fragment as its media path after a successful export.
     */
    final String reloadPath;

    ExportTranscodeConsumer(SquareEditFragment fragment, String overlayPath, String sourcePath,
                            String cachePath, String reloadPath) {
        this.fragment = fragment;
        this.overlayPath = overlayPath;
        this.sourcePath = sourcePath;
        this.cachePath = cachePath;
        this.reloadPath = reloadPath;
    }

    /**
     * 导出转码
     */
    @Override
    public void accept(Boolean aBoolean) throws Exception {
        List<DynamicStickerData> dataList = new ArrayList<>();
        for (StickerItem item : fragment.getImageObjects()) {
            DynamicStickerData data = new DynamicStickerData();
            data.setPath(item.getPath());

            data.setViewWidth(fragment.getVideoSize()[0]);
            data.setViewHeight(fragment.getVideoSize()[1]);

            // Offsets are measured from the view centre: with a 720-wide view and an item offsetX
            // of 100, the sticker gets 360 - 100 = 260.
            data.setOffsetX(fragment.getVideoSize()[0] / 2 - item.getOffsetX());
            data.setOffsetY(fragment.getVideoSize()[1] / 2 - item.getOffsetY());

            data.setImageWidth(item.getWidth());
            data.setImageHeight(item.getHeight());

            data.setAngle(item.getAngle());
            // Every sticker is set to loop, whether or not it is a GIF.
            data.setLoop(true);
            data.setGif(item.isGif());
            data.setYFlip(item.yFlip);

            dataList.add(data);
        }

        GlDynamicStickerFilter filter = new GlDynamicStickerFilter();
        filter.setRotation(fragment.getRotation());
        filter.setStickerDataList(dataList);

        //滤镜转码
        FilterParams filterParams;
        filterParams = fragment.getFilterParams();

        GlFilter lutFilter = null, effectFilter = null;
        if (filterParams != null) {
            final String filterLutUrl = fragment.getFilterParams().filterLutUrl;
            // The lookup table URL takes priority, and the resource URL is checked only when it is
            // empty. At most one of the two filters is built, and neither is built when the
            // parameters are null or both URLs are empty.
            if (!StringUtils.isEmpty(filterLutUrl)) {
                // The local file name is the MD5 of the URL plus the text after its last dot. A
                // URL ending in lut.png maps to the digest plus .png, and a URL with no dot falls
                // back to .jpg.
                String newFileName = Md5Utils.md5(filterLutUrl);
                String[] split = filterLutUrl.split("\\.");
                if (split.length > 1) {
                    newFileName += "." + split[split.length - 1];
                } else {
                    newFileName += ".jpg";
                }
                String localFilterLutPath = ResourcePaths.filterLutDir + newFileName;
                lutFilter = new GlLookupFilter("");
                lutFilter.setFilterParams(localFilterLutPath);
            } else if (!StringUtils.isEmpty(fragment.getFilterParams().filterResourceUrl)) {
                // The folder name is the last path segment up to its first dot, so a resource URL
                // ending in /pack.zip resolves to pack/ under ResourcePaths.soulDir. With no slash
                // the whole string is used, because lastIndexOf returns -1 and adding 1 gives 0.
                String fileName = fragment.getFilterParams().filterResourceUrl.substring(fragment.getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                String dirName = fileName.split("\\.")[0];
                String localFilterPath = ResourcePaths.soulDir + dirName + "/";
                effectFilter = new GlEffectFilter("");
                effectFilter.setFilterParams(localFilterPath);
            }
        }

        // The overlay and sticker filters are always included; whichever of the lut and effect
        // filters was not built is passed as null.
        GlFilterGroup filterGroup = new GlFilterGroup(
                new GlOverlayFilter(overlayPath)
                , filter
                , lutFilter
                , effectFilter);

        PictureTranscoder transcoder;
        String resultPath;
        // Scoped storage on Android 10 and later writes straight into a new MediaStore video under
        // DCIM/Video, named by the current time in milliseconds.
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The length argument is the clipped span: start 0.1, end 0.6 and total 10000 give
            // 6000 - 1000 = 5000, truncated to long.
            Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                    System.currentTimeMillis() + ".mp4",
                    (long) ((fragment.endDuration * fragment.totalDuration) - (fragment.startDuration * fragment.totalDuration)),
                    Environment.DIRECTORY_DCIM + "/Video");
            // In this branch the result path is the content URI string rather than a file path,
            // and the source is read from the fragment's URI instead of sourcePath.
            resultPath = uri.toString();
            Uri resultUri = Uri.parse(fragment.getUriPath());
            transcoder = new PictureTranscoder(fragment.getContext(), resultUri, uri);
        } else {
            // Otherwise a fresh cache file receives the transcode of sourcePath.
            resultPath = CacheFileHelper.createVideoFile().getAbsolutePath();
            transcoder = new PictureTranscoder(sourcePath, resultPath);
        }
        // The listener gets resultPath so it can pass whichever location this branch picked to the
        // album save.
        transcoder.filter(filterGroup)
                .listener(new ExportTranscodeListener(this, resultPath))
                .start();
    }
}
