package cn.syvefen.android.lib.media.zego.beans;

import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;

/**
 * One KTV song to play: the file, the user's role (1 broadcaster, 2 audience, 3 leader singer,
 * 4 accompanying singer), the chorus room and token, the current singer and the volume of the
 * others. playType 1 (the default) reads the file through fileReader, which decrypts it; any other
 * value opens url directly.
 */
public class PlayKTVParams {
    public String url;
    public int role;
    public int playType = 1;
    public IMediaPlayerDecryptBlock fileReader;
    public String chorusChannelId;
    public String chorusToken;
    public String curSingerUidEcpt;
    public String audioUniId;
    public int playbackSignalVolume = 100;
}
