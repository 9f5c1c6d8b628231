package app.holder;

import java.io.Serializable;

/**
 * One light-interaction expression of the chat input board (wave, hug, poke ...). The board builds
 * the items from the chat_light_interaction_* arrays; a click posts the item on the event bus, and
 * the chat sends it. Items flagged extra play their animation from the clicked cell, so the cell's
 * window position and size ride along with them.
 */
public class ExpressionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String image;
    private String type;
    private String code;
    private String gifUrl;
    private boolean extra;
    private boolean animated;
    private int width;
    private int height;
    private int locationX;
    private int locationY;
    private int viewWidth;
    private int viewHeight;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    /** The picture the board shows in the item's cell: the item's image. */
    public String getIcon() { return image; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    /** The interaction type reported when the item is sent. */
    public String getInteractType() { return type; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getGifUrl() { return gifUrl; }

    public void setGifUrl(String gifUrl) { this.gifUrl = gifUrl; }

    public boolean isExtra() { return extra; }

    public void setExtra(boolean extra) { this.extra = extra; }

    /** Extra items animate from the clicked cell and need its position and size. */
    public boolean isPositionRequired() { return extra; }

    public boolean isAnimated() { return animated; }

    public void setAnimated(boolean animated) { this.animated = animated; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getLocationX() { return locationX; }

    public void setLocationX(int locationX) { this.locationX = locationX; }

    public int getLocationY() { return locationY; }

    public void setLocationY(int locationY) { this.locationY = locationY; }

    public int getViewWidth() { return viewWidth; }

    public void setViewWidth(int viewWidth) { this.viewWidth = viewWidth; }

    public int getViewHeight() { return viewHeight; }

    public void setViewHeight(int viewHeight) { this.viewHeight = viewHeight; }
}
