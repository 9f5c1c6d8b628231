package cn.syvefen.android.mediaedit.entity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;

/**
 * A sticker placed on the picture of the edit page: an image, a gif or a rendered text. It keeps
 * what it shows (bitmap or gif), where it came from (remote url, local file, rendered image path),
 * its placement (left/top of its box, offset of its centre, rotation in degrees, scale, vertical
 * flip) and, for text stickers, the text, its colours and the title style (wordInfo, wordId,
 * fontStyleId; "-100" when no style was chosen). type is the factory's sticker kind (5: picture
 * sticker, 2/6: text layouts).
 */
public class StickerItem {
    private int id;
    /** The sticker's name or related tag, as the sticker list gave it. */
    public String tag;
    public int type;
    private String remoteUrl;
    private String localPath;
    private String imagePath;
    private Bitmap bitmap;
    private GifDrawable gifDrawable;

    public float left;
    public float top;
    public float offsetX;
    public float offsetY;
    public float rotation;
    private float scale = 1f;
    public boolean yFlip;
    /**
     * Set when the sticker sits over content shifted down by extraOffsetY pixels (e.g. under a
     * card's text overlay); exports then move it up by that much.
     */
    public boolean hasExtraOffset;
    public float extraOffsetY;
    public boolean isSelect;

    private boolean isText;
    private String text;
    private int textColor;
    private int bgColor;
    public String fontStyleId;
    public String wordId;
    private ThumbTitleStyle wordInfo;

    public StickerItem() {
    }

    public StickerItem(String tag, Bitmap bitmap, int type) {
        this.tag = tag;
        this.bitmap = bitmap;
        this.type = type;
    }

    public StickerItem(String tag, GifDrawable gifDrawable, int type) {
        this.tag = tag;
        this.gifDrawable = gifDrawable;
        this.bitmap = gifDrawable == null ? null : gifDrawable.getFirstFrame();
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The file the sticker shows: the rendered image of a text, else the local file. */
    public String getPath() {
        return imagePath != null ? imagePath : localPath;
    }

    /** The image url the sticker was picked from, else its local file. */
    public String getImgUrl() {
        return remoteUrl != null ? remoteUrl : localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public boolean isGif() {
        return gifDrawable != null;
    }

    /** Width shown on the picture: the image width times the scale. */
    public int getWidth() {
        Bitmap b = bitmap;
        int w = b != null ? b.getWidth() : (gifDrawable != null ? gifDrawable.getIntrinsicWidth() : 0);
        return Math.round(w * scale);
    }

    /** Height shown on the picture: the image height times the scale. */
    public int getHeight() {
        Bitmap b = bitmap;
        int h = b != null ? b.getHeight() : (gifDrawable != null ? gifDrawable.getIntrinsicHeight() : 0);
        return Math.round(h * scale);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /** The rotation in degrees. */
    public float getAngle() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isText() {
        return isText;
    }

    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /** The title style of a text sticker; null for picture stickers. */
    public ThumbTitleStyle getWordInfo() {
        return wordInfo;
    }

    public void setWordInfo(ThumbTitleStyle wordInfo) {
        this.wordInfo = wordInfo;
    }
}
