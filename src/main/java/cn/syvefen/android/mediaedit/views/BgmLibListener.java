package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.mediaedit.entity.Bgm;

/** What the music library's rows report: a track's use button, and pausing the playing track. */
public interface BgmLibListener {
    void onBgmUseClick(Bgm bgm, int position);

    void onBgmPauseClick();
}
