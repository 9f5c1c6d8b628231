package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

import cn.syvefen.android.mediaedit.entity.ComicFace;

/**
 * The comic-face advertisement the camera shows (kept as JSON under "CartoonAd"): the comic face it
 * promotes, with its pictures and landing page.
 */
public class CartoonAdBean implements Serializable {
    public ComicFace comicFace;
}
