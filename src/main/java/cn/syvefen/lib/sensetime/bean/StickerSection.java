package cn.syvefen.lib.sensetime.bean;

/**
 * One tab's stretch of a flat sticker or filter list: the tab's index and the list position of
 * its first item. The panels keep these in tab order to select the tab of the first visible item
 * and to scroll the list to a tapped tab.
 */
public class StickerSection {
    public int tabIndex;
    public int startPosition;

    public StickerSection(int tabIndex, int startPosition) {
        this.tabIndex = tabIndex;
        this.startPosition = startPosition;
    }
}
