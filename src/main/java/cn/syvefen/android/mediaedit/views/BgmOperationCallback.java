package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.mediaedit.entity.Bgm;

/** What the music bottom sheet reports: a picked track, the two volume bars and the cut button. */
public interface BgmOperationCallback {
    void onItemSelect(int position, Bgm bgm);

    void onVideoVolumeChanged(int volume);

    void onBgmVolumeChanged(int volume);

    void onCuttingClick();

    /** True while no music is chosen yet (the page's own sound plays). */
    boolean isDefault();
}
