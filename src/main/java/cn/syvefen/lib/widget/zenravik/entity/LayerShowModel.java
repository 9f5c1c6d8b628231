package cn.syvefen.lib.widget.zenravik.entity;

/** Colour scheme of the tips: the default, or forced light or dark. */
public enum LayerShowModel {
    NORMAL_MODEL,
    LIGHT_MODEL,
    DARK_MODEL
}
