package cn.syvefen.android.chatroom.bean;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of songs of a room music station ("chatroom/music/random"): the songs in random order and
 * the cursor to pass for the next page.
 */
public class MusicStationBean implements Serializable {

    public List<SongInfoModel> musicList;
    public String musicCursor;
}
