package com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. One sticker of GlDynamicStickerFilter: its image, where it sits in the
 * edit view (offset from the view's centre), its size and angle.
 */
public class DynamicStickerData {
    private String path;
    private int viewWidth;
    private int viewHeight;
    private float offsetX;
    private float offsetY;
    private float imageWidth;
    private float imageHeight;
    private float angle;
    private boolean gif;
    private boolean yFlip;
    private boolean loop;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getViewWidth() { return viewWidth; }
    public void setViewWidth(int viewWidth) { this.viewWidth = viewWidth; }
    public int getViewHeight() { return viewHeight; }
    public void setViewHeight(int viewHeight) { this.viewHeight = viewHeight; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
    public float getImageWidth() { return imageWidth; }
    public void setImageWidth(float imageWidth) { this.imageWidth = imageWidth; }
    public float getImageHeight() { return imageHeight; }
    public void setImageHeight(float imageHeight) { this.imageHeight = imageHeight; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public boolean isGif() { return gif; }
    public void setGif(boolean gif) { this.gif = gif; }
    public boolean isYFlip() { return yFlip; }
    public void setYFlip(boolean yFlip) { this.yFlip = yFlip; }
    public boolean isLoop() { return loop; }
    public void setLoop(boolean loop) { this.loop = loop; }
}
