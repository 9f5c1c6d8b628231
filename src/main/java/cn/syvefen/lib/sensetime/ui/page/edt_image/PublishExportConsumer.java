/*
 * Builds and starts the transcode for publishing. On accept it turns the fragment's stickers into
 * sticker render data, picks a lookup filter or an effect filter from the fragment's filter
 * parameters, and groups them behind an overlay image filter for a PictureTranscoder. The output
 * is a new MediaStore video on scoped storage, or a cache file otherwise. A
 * PublishTranscodeListener receives this consumer and that output location, so it can read the
 * fragment, the tags and the path when building the post.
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

class PublishExportConsumer implements Consumer<Boolean> {
    final SquareEditFragment fragment;
    final String overlayPath;
    final String sourcePath;
    /**
     * Raw list handed unchanged to the publish request as its tags.
     */
    final List tags;

    PublishExportConsumer(SquareEditFragment fragment, String overlayPath, String sourcePath, List tags) {
        this.fragment = fragment;
        this.overlayPath = overlayPath;
        this.sourcePath = sourcePath;
        this.tags = tags;
    }

    /**
     * 发布转码
     */
    @Override
    public void accept(Boolean aBoolean) throws Exception {
        List<DynamicStickerData> dataList = new ArrayList<>();
        for (StickerItem item : fragment.getImageObjects()) {
            DynamicStickerData data = new DynamicStickerData();
            data.setPath(item.getPath());

            data.setViewWidth(fragment.getVideoSize()[0]);
            data.setViewHeight(fragment.getVideoSize()[1]);

            // Offsets are taken from the view centre: a 1080-wide view and an item offsetX of 200
            // give 540 - 200 = 340.
            data.setOffsetX(fragment.getVideoSize()[0] / 2 - item.getOffsetX());
            data.setOffsetY(fragment.getVideoSize()[1] / 2 - item.getOffsetY());

            data.setImageWidth(item.getWidth());
            data.setImageHeight(item.getHeight());

            data.setAngle(item.getAngle());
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
            // The lookup table wins, and the effect resource is considered only when the lookup
            // URL is empty. No filter is added when both URLs are empty or the parameters are
            // null.
            if (!StringUtils.isEmpty(filterLutUrl)) {
                // The local file is the URL's MD5 plus its last dot-separated suffix. A URL ending
                // in warm.png becomes the digest plus .png, or the digest plus .jpg when there is
                // no dot.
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
                // Keeps the text after the last slash and before the first dot, so a URL ending in
                // /glow.zip maps to the folder glow/ under ResourcePaths.soulDir.
                String fileName = fragment.getFilterParams().filterResourceUrl.substring(fragment.getFilterParams().filterResourceUrl.lastIndexOf("/") + 1);
                String dirName = fileName.split("\\.")[0];
                String localFilterPath = ResourcePaths.soulDir + dirName + "/";
                effectFilter = new GlEffectFilter("");
                effectFilter.setFilterParams(localFilterPath);
            }
        }

        // Filters are passed in this order, with null for whichever of the lut and effect filters
        // was not built.
        GlFilterGroup filterGroup = new GlFilterGroup(
                new GlOverlayFilter(overlayPath)
                , filter
                , lutFilter
                , effectFilter);

        PictureTranscoder transcoder;
        String resultPath;
        // Android 10 and later with scoped storage gets a MediaStore entry under DCIM/Video. The
        // length given is (end - start) times total, so 0.2 to 0.7 of 8000 gives 4000.
        if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStoreHelper.insertScopedVideo(AppHolder.getContext(),
                    System.currentTimeMillis() + ".mp4",
                    (long) ((fragment.endDuration * fragment.totalDuration) - (fragment.startDuration * fragment.totalDuration)),
                    Environment.DIRECTORY_DCIM + "/Video");
            // The URI string becomes the result path carried by the publish request, and the
            // source comes from the fragment's URI.
            resultPath = uri.toString();
            Uri resultUri = Uri.parse(fragment.getUriPath());
            transcoder = new PictureTranscoder(fragment.getContext(), resultUri, uri);
        } else {
            // Otherwise a new cache file receives the transcode of sourcePath.
            resultPath = CacheFileHelper.createVideoFile().getAbsolutePath();
            transcoder = new PictureTranscoder(sourcePath, resultPath);
        }
        transcoder.filter(filterGroup)
                .listener(new PublishTranscodeListener(this, resultPath))
                .start();
    }
}
