package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * Which music type tab (titleIndex) and which track in it (bgmIndex) are selected in the music
 * library; -1 when none.
 */
public class BgmSelectTitleIndex implements Serializable {
    public int titleIndex = -1;
    public int bgmIndex = -1;
}
