package cn.syvefen.android.mediaedit.views.bgm;

/** What the music cutting ruler reports: the scale while it is dragged, and the scale it came to rest at. */
public interface RulerCallback {
    void onScaleChanging(float scale);

    void afterScaleChanged(float scale);
}
