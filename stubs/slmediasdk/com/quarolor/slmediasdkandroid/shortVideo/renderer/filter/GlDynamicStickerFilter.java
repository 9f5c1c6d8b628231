package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers.DynamicStickerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. Draws stickers (images and GIFs) over the
 * video; here it only holds them.
 */
public class GlDynamicStickerFilter extends GlFilter<List<DynamicStickerData>> {
    public GlDynamicStickerFilter() {
        super(new ArrayList<>());
    }

    public void setStickerDataList(List<DynamicStickerData> stickerDataList) {
        this.filterParams = stickerDataList;
    }
}
