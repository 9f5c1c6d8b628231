/*
 * Holds one KTV song for both the song lists and the room queue, so each use fills only some of
 * the fields. It has no logic: every field is read and written through its own getter and setter
 * pair, and nothing is derived or checked. List pages fill the heat, rank and added/collected
 * flags. A queued song also carries pickId, its singer and any paid top. A song about to play adds
 * its files, the decryption key and any chorus session.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/** A KTV song: in the song lists (rank badges, heat, added/collected state, [state] 0 taken down) and in the room queue ([pickId], the singer [playerUserBaseModel], a paid top). */
public class KtvSongModel implements Serializable {
    private String songId;
    private String songName;
    private String singerName;
    private String coverImageUrl;
    /**
     * Queue entry id, which stays null for a song that is only listed; KtvNextSongBean and
     * KtvPlaySongResult carry the same songId/pickId pair.
     */
    private String pickId;
    /**
     * Boxed, so an unset state stays null and is not read as 0 (taken down); unboxing it unchecked
     * in a caller would throw.
     */
    private Integer state;
    /**
     * hasAdd and hasCollect are primitives, so a missing value reads as false, not null.
     */
    private boolean hasAdd;
    private boolean hasCollect;
    /**
     * isTodayHot, soaring and hotScore are boxed and stay null when not sent; getIsTodayHot
     * returns that Boolean as is, so test it against null before unboxing.
     */
    private Boolean isTodayHot;
    private Integer soaring;
    private Long hotScore;
    private String rankIconV2;
    private String emptyKrcContent;
    /**
     * Set for a queued song; a listed song has no singer here.
     */
    private RoomUser playerUserBaseModel;
    /**
     * Null unless someone paid to move this entry up; the amount inside is kept as text.
     */
    private KtvPayTopModel ktvPayTopModel;
    private KtvNamingInfoBean namingInfo;
    /** The accompaniment audio file (encrypted), the KRC lyric file and the pitch (intonation) XML of the song. */
    private String audioFileUrl;
    private String lyricFileUrl;
    private String intonationLineFile;
    /** Key that decrypts the downloaded audio file (handed to the player as the decryption key). */
    private String secretKey;
    /** Chorus channel of the song while it is sung in chorus; null otherwise. */
    private KtvChorusModel chorusModel;

    /**
     * Accessors only: a setter stores what it is given without copying or checking, and a getter
     * hands back the same reference.
     */
    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getSingerName() { return singerName; }
    public void setSingerName(String singerName) { this.singerName = singerName; }
    public String getCoverImageUrl() { return coverImageUrl; }
    public void setCoverImageUrl(String coverImageUrl) { this.coverImageUrl = coverImageUrl; }
    public String getPickId() { return pickId; }
    public void setPickId(String pickId) { this.pickId = pickId; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public boolean getHasAdd() { return hasAdd; }
    public void setHasAdd(boolean hasAdd) { this.hasAdd = hasAdd; }
    public boolean getHasCollect() { return hasCollect; }
    public void setHasCollect(boolean hasCollect) { this.hasCollect = hasCollect; }
    public Boolean getIsTodayHot() { return isTodayHot; }
    public void setIsTodayHot(Boolean isTodayHot) { this.isTodayHot = isTodayHot; }
    public Integer getSoaring() { return soaring; }
    public void setSoaring(Integer soaring) { this.soaring = soaring; }
    public Long getHotScore() { return hotScore; }
    public void setHotScore(Long hotScore) { this.hotScore = hotScore; }
    public String getRankIconV2() { return rankIconV2; }
    public void setRankIconV2(String rankIconV2) { this.rankIconV2 = rankIconV2; }
    public String getEmptyKrcContent() { return emptyKrcContent; }
    public void setEmptyKrcContent(String emptyKrcContent) { this.emptyKrcContent = emptyKrcContent; }
    public RoomUser getPlayerUserBaseModel() { return playerUserBaseModel; }
    public void setPlayerUserBaseModel(RoomUser playerUserBaseModel) { this.playerUserBaseModel = playerUserBaseModel; }
    public KtvPayTopModel getKtvPayTopModel() { return ktvPayTopModel; }
    public void setKtvPayTopModel(KtvPayTopModel ktvPayTopModel) { this.ktvPayTopModel = ktvPayTopModel; }
    public KtvNamingInfoBean getNamingInfo() { return namingInfo; }
    public void setNamingInfo(KtvNamingInfoBean namingInfo) { this.namingInfo = namingInfo; }
    public String getAudioFileUrl() { return audioFileUrl; }
    public void setAudioFileUrl(String audioFileUrl) { this.audioFileUrl = audioFileUrl; }
    public String getLyricFileUrl() { return lyricFileUrl; }
    public void setLyricFileUrl(String lyricFileUrl) { this.lyricFileUrl = lyricFileUrl; }
    public String getIntonationLineFile() { return intonationLineFile; }
    public void setIntonationLineFile(String intonationLineFile) { this.intonationLineFile = intonationLineFile; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }
    public KtvChorusModel getChorusModel() { return chorusModel; }
    public void setChorusModel(KtvChorusModel chorusModel) { this.chorusModel = chorusModel; }
}
