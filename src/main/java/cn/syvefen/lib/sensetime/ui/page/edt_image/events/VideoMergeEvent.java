/*
 * Mutable payload describing one video to merge: its position, input and output paths, origin flag
 * and the edits applied (sticker, filter, mosaic, AI filter, text, voice changer, brush). The
 * constructor sets only the core fields and materials. The remaining fields keep Java defaults
 * until assigned directly.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoMergeEvent implements  Serializable{
    /**
     * 当前位置
     */
    public int index;

    /**
     * 输出路径
     */
    public String outputPath;

    /**
     * 输入路径
     */
    public String inputPath;

    public String stickerId ;
    public String stickerImgUrl;
    /**
     * -1 marks that no filter is chosen.
     */
    public int filterId = -1;
    public String filterImgUrl;
    public boolean hasMosaic;
    public String soulStickerId;
    public String aIFilterId;
    public String wordId;
    public String voiceChangerId;
    public boolean isBrush;

    public boolean isFromSoulCamera;
    public ArrayList<MaterialsInfo> materialsInfos;

    public VideoMergeEvent( int index, String inputPath,String outputPath,boolean isFromSoul, ArrayList<MaterialsInfo> materialsInfos) {
        this.index = index;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.isFromSoulCamera=isFromSoul;
        this.materialsInfos = materialsInfos;
    }

}
