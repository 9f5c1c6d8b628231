package cn.syvefen.lib.sensetime.bean;

/**
 * Asks the camera page to hide its sticker and beauty panel.
 */
public class HideStickLayoutEvent {
}
