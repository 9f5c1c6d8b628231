/*
 * Compares a MusicEntity with feed posts and song models by identifier, and builds a MusicEntity
 * from a SongInfoModel.
 */
package cn.syvefen.android.square.utils;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

@ClassExposed
public class MusicPostMatcher {

    /**
     * 是否是同一首歌
     */
    public static boolean isSameMusic(MusicEntity music5, MusicPost musicPost) {
        if (musicPost == null) {
            return false;
        }

        if (music5 == null) {
            return false;
        }

        if (TextUtils.isEmpty(music5.getId())) {
            return false;
        }

        // Story posts carry their song in songInfoModel and are matched on songMId; every other
        // type is matched on the post URL.
        if (musicPost.type == Media.MUSIC_STORY) {
            return isSameSong(music5, musicPost.songInfoModel);
        } else {
            return music5.getId().equals(musicPost.url);
        }
    }

    /**
     * 是否是同一条音频
     */
    public static boolean isSameAudio(MusicEntity music5, NewAudioPost musicPost) {
        if (musicPost == null) {
            return false;
        }

        if (music5 == null) {
            return false;
        }

        if (TextUtils.isEmpty(music5.getId())) {
            return false;
        }

        return music5.getId().equals(musicPost.url);
    }


    /**
     * Only songModel is null-checked here, so callers must pass a non-null music5 with a non-null
     * id, as isSameMusic does.
     */
    public static boolean isSameSong(MusicEntity music5, SongInfoModel songModel) {

        if (songModel == null) {
            return false;
        }

        return music5.getId().equals(songModel.songMId);
    }

    public static MusicEntity toMusicEntity(SongInfoModel songModel) {
        if (songModel == null) {
            return null;
        }
        // Arguments go to the constructor in the order songMId, songUrl, songName, singerName,
        // songPic.
        MusicEntity music5 = new MusicEntity(songModel.songMId, songModel.songUrl, songModel.songName,
                songModel.singerName, songModel.songPic);
        return music5;
    }
}
