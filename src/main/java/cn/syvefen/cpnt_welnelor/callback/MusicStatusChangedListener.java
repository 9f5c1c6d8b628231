package cn.syvefen.cpnt_welnelor.callback;

/** Told when the room's background music stops, pauses or plays, so a music list can show it. */
public interface MusicStatusChangedListener {
    void onMusicStop();

    void onMusicPause();

    void onMusicPlay();
}
