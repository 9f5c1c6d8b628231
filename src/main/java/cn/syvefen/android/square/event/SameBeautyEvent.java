/*
 * Serializable event bundling sticker parameters, filter parameters and an int beauty type. All
 * three are fixed at construction and read through getters, with no setters.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;

import java.io.Serializable;

public class SameBeautyEvent implements Serializable {
    private StickerParams stickerParams;
    private FilterParams filterParams;
    private int beautyType;

    public SameBeautyEvent(StickerParams stickerParams, FilterParams filterParams, int beautyType) {
        this.stickerParams = stickerParams;
        this.filterParams = filterParams;
        this.beautyType = beautyType;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public StickerParams getStickerParams() {
        return stickerParams;
    }

    /**
     * Empty annotation with default CLASS retention; nothing in this class applies it to
     * beautyType.
     */
    public @interface BeautyType {

    }
}
