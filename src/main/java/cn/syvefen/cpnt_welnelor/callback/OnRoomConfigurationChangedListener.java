package cn.syvefen.cpnt_welnelor.callback;

import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel;

/**
 * What the room configuration dialog (music station, atmosphere, background pages and the music
 * panel under them) tells the room: a choice made on a page, or a control of the playing music.
 */
public interface OnRoomConfigurationChangedListener {

    /** An atmosphere was chosen (its sound plays in place of a station). */
    void onAtomMusicSelected(ClimateModel climateModel);

    /** A music station was chosen, with the song list loaded for it. */
    void onMusicListSelected(MusicStationModel station, MusicStationBean musicList);

    /** A room background was chosen. */
    void onRoomBackgroundSelect(BackgroundDataModel background);

    /** The music panel was closed: stop the music. */
    void onMusicStop();

    /** Play (true) or pause (false) from the panel's play button. */
    void onMusicStateChanged(boolean isPlaying);

    /** The panel's volume slider moved (0..100). */
    void onMusicVolumeChanged(int volume);

    /** Skip to the next song of the station. */
    void onNextMusic();

    /** The dialog went away. */
    void onDialogDismiss();
}
