package cn.quarolor.android.service.audio_service;

/**
 * The kinds of audio holders; only one may use the audio at a time. toastDes is the message shown
 * when another holder is already running.
 */
public enum HolderType {
    ChatRoom("派对"),
    VideoParty("视频派对"),
    WereWolf("狼人杀"),
    VideoMatch("视频匹配"),
    ChatVideo("视频通话"),
    ChatVoice("语音通话"),
    VoiceMatch("语音匹配"),
    Audio("音乐播放"),
    Relieve("解压"),
    MaskChat("蒙面聊天"),
    LoveBell("恋爱铃");

    private final String toastDes;

    HolderType(String name) {
        this.toastDes = String.format("你已在%s中，暂时不能使用此功能", name);
    }

    public String getToastDes() {
        return toastDes;
    }
}
