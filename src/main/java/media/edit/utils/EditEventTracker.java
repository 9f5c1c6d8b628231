/*
 * Sends editor click statistics through RingAnalyticsV2: each public method fires one event
 * through click, in category "clk", with a fixed event name, and a few add a parameter map built
 * by params. Nothing is kept between calls, and the methods can be called in any order. The
 * overloads of trackStickerClick and of trackTemplateClick send the same event name with or
 * without the id, so the analytics side tells them apart only by the parameter.
 */
package media.edit.utils;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click events of the picture and video editor (tabs, paint, mosaic, text, stickers, filters,
 * templates, voice change, crop, cover, save and finish), sent as "clk" events named
 * "ImageEdit_<action>" with the id of what was picked where there is one.
 */
public class EditEventTracker {
    /**
     * Only static methods are offered; no instance is made.
     */
    private EditEventTracker() {
    }

    /**
     * Returns a new mutable HashMap with one entry, so a caller such as trackTitleSave can add
     * more keys before sending; a null value is stored as it is.
     */
    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A null params is replaced by an empty map, so onEvent always gets a map; for example,
     * trackApply() sends ("clk", "ImageEdit_Apply", {}).
     */
    private static void click(String eventId, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, params == null ? new HashMap<String, Object>() : params);
    }

    /**
     * Its event name differs from trackVideoEditExit's ("OnVideoEditExit" against
     * "VideoEditExit"), so the two are counted separately.
     */
    public static void onVideoEditExit() {
        click("ImageEdit_OnVideoEditExit", null);
    }

    public static void trackAlignClick() {
        click("ImageEdit_AlignClick", null);
    }

    public static void trackApply() {
        click("ImageEdit_Apply", null);
    }

    public static void trackBgmClick() {
        click("ImageEdit_BgmClick", null);
    }

    /**
     * The voice name is sent unchanged under the key "voice"; for example,
     * trackChangeVoice("robot") sends {voice=robot}.
     */
    public static void trackChangeVoice(String voice) {
        click("ImageEdit_ChangeVoice", params("voice", voice));
    }

    public static void trackChangeVoiceClick() {
        click("ImageEdit_ChangeVoiceClick", null);
    }

    public static void trackColorClick() {
        click("ImageEdit_ColorClick", null);
    }

    /**
     * No colour value is sent, only the fact that a colour was picked.
     */
    public static void trackColorSelected() {
        click("ImageEdit_ColorSelected", null);
    }

    public static void trackCoverSelected() {
        click("ImageEdit_CoverSelected", null);
    }

    public static void trackCoverSet() {
        click("ImageEdit_CoverSet", null);
    }

    public static void trackCropDone() {
        click("ImageEdit_CropDone", null);
    }

    public static void trackCropStart() {
        click("ImageEdit_CropStart", null);
    }

    /**
     * Doodle done and doodle revert are separate events, and the revert sends nothing about what
     * was undone.
     */
    public static void trackDoodleDone() {
        click("ImageEdit_DoodleDone", null);
    }

    public static void trackDoodleRevert() {
        click("ImageEdit_DoodleRevert", null);
    }

    public static void trackEditBrush() {
        click("ImageEdit_EditBrush", null);
    }

    public static void trackEditPaint() {
        click("ImageEdit_EditPaint", null);
    }

    public static void trackEditText() {
        click("ImageEdit_EditText", null);
    }

    public static void trackFilterClick() {
        click("ImageEdit_FilterClick", null);
    }

    /**
     * filterId is sent under "filterId" exactly as given, null included.
     */
    public static void trackFilterId(String filterId) {
        click("ImageEdit_FilterId", params("filterId", filterId));
    }

    public static void trackFinishBrush() {
        click("ImageEdit_FinishBrush", null);
    }

    public static void trackFinishClick() {
        click("ImageEdit_FinishClick", null);
    }

    public static void trackFinishImage() {
        click("ImageEdit_FinishImage", null);
    }

    public static void trackFinishPaint() {
        click("ImageEdit_FinishPaint", null);
    }

    public static void trackFinishVideo() {
        click("ImageEdit_FinishVideo", null);
    }

    public static void trackGifTabClick() {
        click("ImageEdit_GifTabClick", null);
    }

    public static void trackImageApply() {
        click("ImageEdit_ImageApply", null);
    }

    /**
     * Crop clicks are split into image and video events, while trackCropStart and trackCropDone do
     * not say which medium was cropped.
     */
    public static void trackImageCropClick() {
        click("ImageEdit_ImageCropClick", null);
    }

    public static void trackImageExport() {
        click("ImageEdit_ImageExport", null);
    }

    public static void trackImagePaint() {
        click("ImageEdit_ImagePaint", null);
    }

    public static void trackImagePaintClick() {
        click("ImageEdit_ImagePaintClick", null);
    }

    public static void trackImageSave() {
        click("ImageEdit_ImageSave", null);
    }

    public static void trackImageStickerClick() {
        click("ImageEdit_ImageStickerClick", null);
    }

    public static void trackImageTextBgClick() {
        click("ImageEdit_ImageTextBgClick", null);
    }

    public static void trackImageTextClick() {
        click("ImageEdit_ImageTextClick", null);
    }

    /**
     * The image and video input events differ only by name; neither carries the media itself.
     */
    public static void trackInputImage() {
        click("ImageEdit_InputImage", null);
    }

    public static void trackInputVideo() {
        click("ImageEdit_InputVideo", null);
    }

    public static void trackLocationShowImage() {
        click("ImageEdit_LocationShowImage", null);
    }

    public static void trackLocationShowVideo() {
        click("ImageEdit_LocationShowVideo", null);
    }

    public static void trackMosaicClick() {
        click("ImageEdit_MosaicClick", null);
    }

    public static void trackMosaicConfirm() {
        click("ImageEdit_MosaicConfirm", null);
    }

    /**
     * Mosaic has enter, show, confirm and done events, each sent on its own call; no data links
     * them into one session.
     */
    public static void trackMosaicDone() {
        click("ImageEdit_MosaicDone", null);
    }

    public static void trackMosaicEnter() {
        click("ImageEdit_MosaicEnter", null);
    }

    public static void trackMosaicModeClick() {
        click("ImageEdit_MosaicModeClick", null);
    }

    public static void trackMosaicRevert() {
        click("ImageEdit_MosaicRevert", null);
    }

    public static void trackMosaicShow() {
        click("ImageEdit_MosaicShow", null);
    }

    public static void trackMosaicSize() {
        click("ImageEdit_MosaicSize", null);
    }

    public static void trackMosaicStyleSelected() {
        click("ImageEdit_MosaicStyleSelected", null);
    }

    /**
     * Sent with no parameters, so it goes out with an empty map, like every method here that takes
     * no argument.
     */
    public static void trackOtherPaintDone() {
        click("ImageEdit_OtherPaintDone", null);
    }

    public static void trackPaintClick() {
        click("ImageEdit_PaintClick", null);
    }

    public static void trackPaintConfirm() {
        click("ImageEdit_PaintConfirm", null);
    }

    public static void trackPaintModeClick() {
        click("ImageEdit_PaintModeClick", null);
    }

    public static void trackPaintSize() {
        click("ImageEdit_PaintSize", null);
    }

    /**
     * The pen, rubber, paint and mosaic size clicks send no size value; only trackSizeSwitch
     * carries the chosen size.
     */
    public static void trackPenSize() {
        click("ImageEdit_PenSize", null);
    }

    public static void trackRubberSize() {
        click("ImageEdit_RubberSize", null);
    }

    public static void trackSizeSwitch(String size) {
        click("ImageEdit_SizeSwitch", params("size", size));
    }

    /**
     * This shares its event name with trackStickerClick(String); this form sends an empty map.
     */
    public static void trackStickerClick() {
        click("ImageEdit_StickerClick", null);
    }

    /**
     * The same event as the no-argument form, but with {stickerId=...}.
     */
    public static void trackStickerClick(String stickerId) {
        click("ImageEdit_StickerClick", params("stickerId", stickerId));
    }

    public static void trackStickerSelect() {
        click("ImageEdit_StickerSelect", null);
    }

    /**
     * A different event name from trackStickerClick: "StickerSelected", sent with the id.
     */
    public static void trackStickerSelected(String stickerId) {
        click("ImageEdit_StickerSelected", params("stickerId", stickerId));
    }

    public static void trackTagsImage() {
        click("ImageEdit_TagsImage", null);
    }

    public static void trackTagsVideo() {
        click("ImageEdit_TagsVideo", null);
    }

    /**
     * Like trackStickerClick, this method and trackTemplateClick(String) share one event name and
     * differ only by the templateId entry.
     */
    public static void trackTemplateClick() {
        click("ImageEdit_TemplateClick", null);
    }

    public static void trackTemplateClick(String templateId) {
        click("ImageEdit_TemplateClick", params("templateId", templateId));
    }

    public static void trackTemplateSelect(String templateId) {
        click("ImageEdit_TemplateSelect", params("templateId", templateId));
    }

    public static void trackTextClick() {
        click("ImageEdit_TextClick", null);
    }

    public static void trackThumbClick() {
        click("ImageEdit_ThumbClick", null);
    }

    /**
     * saved is sent as the string "1" or "0", not as a boolean; for example, trackTitleSave("t1",
     * true) sends {templateId=t1, saved=1}.
     */
    public static void trackTitleSave(String templateId, boolean saved) {
        Map<String, Object> map = params("templateId", templateId);
        map.put("saved", saved ? "1" : "0");
        click("ImageEdit_TitleSave", map);
    }

    public static void trackTitleStyleClick() {
        click("ImageEdit_TitleStyleClick", null);
    }

    public static void trackVideoApply() {
        click("ImageEdit_VideoApply", null);
    }

    public static void trackVideoCropClick() {
        click("ImageEdit_VideoCropClick", null);
    }

    /**
     * onVideoEditExit sends the other exit event, under a separate name.
     */
    public static void trackVideoEditExit() {
        click("ImageEdit_VideoEditExit", null);
    }

    /**
     * Sent as "VideoFinish", separate from trackFinishVideo's "FinishVideo".
     */
    public static void trackVideoFinish() {
        click("ImageEdit_VideoFinish", null);
    }

    public static void trackVideoPaint() {
        click("ImageEdit_VideoPaint", null);
    }

    public static void trackVideoPaintClick() {
        click("ImageEdit_VideoPaintClick", null);
    }

    /**
     * Video save and video finish are separate events; calling one does not send the other.
     */
    public static void trackVideoSave() {
        click("ImageEdit_VideoSave", null);
    }

    public static void trackVideoStickerClick() {
        click("ImageEdit_VideoStickerClick", null);
    }

    public static void trackVideoTabClick() {
        click("ImageEdit_VideoTabClick", null);
    }

    /**
     * Text background clicks are also split into image and video events.
     */
    public static void trackVideoTextBgClick() {
        click("ImageEdit_VideoTextBgClick", null);
    }

    /**
     * The video text click event; its image editor counterpart, trackImageTextClick, has a
     * separate event name.
     */
    public static void trackVideoTextClick() {
        click("ImageEdit_VideoTextClick", null);
    }
}
