/*
 * Plays short notification sounds from a fixed table of raw resources through one shared
 * SoundPool. Most public play methods first check a voice switch in NoticeSettings, then pass a
 * table index to playSoundIndex. That method loads a sample on first use and plays already-loaded
 * samples at once. A newly loaded sample is played from the load-complete callback, so the first
 * request for each sound is still heard, once decoding finishes.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.lib.basic.app.MartianApp;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.HashMap;
import java.util.HashSet;

public class NoticeSoundPlayer {

    /**
     * Each SOUND_ value is an index into soundResIds; for example, SOUND_FOLLOW is 6, the seventh
     * entry. Indices 0, 2 and 14 have no constant, and SOUND_NONE is a marker that playSound and
     * playSoundOrNotify turn into the new-message sound.
     */
    public static int SOUND_NONE = -1;
    public static int SOUND_POST_LIKE = 1;
    public static int SOUND_REPOST = 3;
    public static int SOUND_SEND_MSG = 4;
    public static int SOUND_THEME_SWITCH = 5;
    public static int SOUND_FOLLOW = 6;
    public static int SOUND_NEW_MSG = 7;
    public static int SOUND_TAG_PUSH = 8;
    public static int SOUND_AGREE_MIC = 9;

    public static int SOUND_PUSH_VAPOR = 10;
    public static int SOUND_PUSH_BICYCLE = 11;
    public static int SOUND_PUSH_ARRIVAL = 12;
    public static int SOUND_PUSH_BLING = 13;

    public static int SOUND_BAD_NETWORK = 15;

    /**
     * Built as soon as the class initializes, so the app context read in the constructor must
     * already be available by then.
     */
    private static final NoticeSoundPlayer INSTANCE = new NoticeSoundPlayer();
    /**
     * Positions must match the SOUND_ constants, so inserting an entry shifts every later sound.
     */
    private final int[] soundResIds = new int[]{
            // 下拉
            R.raw.sound_pull,
            R.raw.sound_postlike,
            R.raw.sound_postpublish,
            R.raw.sound_repost,
            R.raw.sound_sendmsg,
            R.raw.sound_themeswitch,

            R.raw.sound_follow,
            R.raw.sound_newmsg,
            R.raw.sould_tag_push,
            R.raw.ru_agree_open_mic_sound,
            R.raw.client_push_sound_vapor,
            R.raw.client_push_sound_bicycle,
            R.raw.client_push_sound_arrival,
            R.raw.client_push_sound_bling,

            //挂断电话
            R.raw.sound_hangup_tip,
            //网络不佳
            R.raw.sound_bad_network_tip,
    };

    private AudioManager audioManager;

    private Vibrator vibrator;

    private SoundPool soundPool;

    private Object lock = new Object();

    private boolean loadPending = false;

    /**
     * Keys already passed to playOnce; this set is never cleared, so each key sounds at most once
     * for the life of the instance.
     */
    private final HashSet<String> playedKeys = new HashSet<>();
    /**
     * Maps a table index to the sample ID that SoundPool.load returned; the entry exists from the
     * moment loading starts.
     */
    private final HashMap<Integer, Integer> soundIdMap = new HashMap<>();

    private NoticeSoundPlayer() {
        Context context = MartianApp.getInstance();
        this.audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        this.audioManager.setMode(AudioManager.MODE_NORMAL);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One stream slot per table entry, all on the music stream.
        this.soundPool = new SoundPool(soundResIds.length, AudioManager.STREAM_MUSIC, 5);
        // Every completed load plays that sample, which is how the first request for a sound is
        // heard.
        this.soundPool.setOnLoadCompleteListener(this::onLoadComplete);
    }

    /**
     * A null ID means there is nothing to play. The chosen volume is used for both channels, at
     * priority 1, with no loop and normal rate.
     */
    private void playLoaded(Integer localSoundId) {
        if (localSoundId == null) {
            return;
        }
        // 获取当前是耳机模式还是扬声器模式，需要播提示音
        int streamType;
        if (audioManager.isWiredHeadsetOn()) {
            streamType = AudioManager.STREAM_MUSIC;
        } else {
            streamType = AudioManager.STREAM_NOTIFICATION;
        }
        // For example, a current level of 5 on a maximum of 15 gives 5 / 15.0 = 0.33; the float
        // divisor avoids integer division, which would give 0.
        float volumeMultiply = audioManager.getStreamMaxVolume(streamType);
        float volume;
        // If reading the stream volume throws, the sound is skipped rather than played at a
        // guessed level.
        try {
            int currentStreamVolume = audioManager.getStreamVolume(streamType);
            volume = currentStreamVolume / volumeMultiply;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        soundPool.play(localSoundId.intValue(), volume, volume, 1, 0, 1);
    }

    public static NoticeSoundPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * True only while the ringer is set to silent; vibrate mode does not count.
     */
    private boolean isSilent() {
        return audioManager != null && audioManager.getRingerMode() == audioManager.RINGER_MODE_SILENT;
    }

    private void onLoadComplete(SoundPool sp, int sampleId, int status) {
        playLoaded(sampleId);
    }

    /**
     * Out-of-range indices are ignored. The first call for an index starts the load and returns
     * without playing, leaving playback to onLoadComplete.
     */
    private void playSoundIndex(int soundIndex) {
        if (soundIndex >= 0 && soundIndex < soundResIds.length) {
            if (soundIdMap.get(soundIndex) == null) {
                soundIdMap.put(soundIndex, soundPool.load(MartianApp.getInstance(), soundResIds[soundIndex], 1));
            } else {
                playLoaded(soundIdMap.get(soundIndex));
            }
        }
    }

    /**
     * Plays the bad-network tone once per distinct non-empty key. A key is recorded only after the
     * message-voice switch check passes, so calls made while the switch is off don't use up the
     * key.
     */
    public void playOnce(String key) {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (playedKeys.contains(key)) {
            return;
        }
        playedKeys.add(key);
        playSoundIndex(SOUND_BAD_NETWORK);
    }

    public void playFollowSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_FOLLOW);
    }

    public void playPostLikeSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_POST_LIKE);
    }

    /**
     * Only this sound also stays quiet while the ringer is silent.
     */
    public void playNewMessageSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        if (isSilent()) {
            return;
        }
        playSoundIndex(SOUND_NEW_MSG);
    }

    public void playRepostSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_REPOST);
    }

    public void playRepostAgainSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_REPOST);
    }

    /**
     * The send-message and theme-switch sounds follow the operation-voice switch, not the
     * message-voice one.
     */
    public void playSendMsgSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.OPT_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_SEND_MSG);
    }

    /**
     * Only SOUND_NONE goes through the switch and silent checks, as the new-message sound; any
     * other index plays without checking any switch.
     */
    public void playSound(int index) {
        if (index == SOUND_NONE) {
            playNewMessageSound();
            return;
        }
        playSoundIndex(index);
    }

    public void playTagPushSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_TAG_PUSH);
    }


    public void playThemeSwitchSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.OPT_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_THEME_SWITCH);
    }


    public void playAgreeMicSound() {
        if (!NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE)) {
            return;
        }
        playSoundIndex(SOUND_AGREE_MIC);
    }

    /**
     * Checks neither switch nor ringer mode: SOUND_NONE plays the new-message sound directly, and
     * any other index is passed through unchanged.
     */
    public void playSoundOrNotify(int soundIndex) {
        if (soundIndex == SOUND_NONE) {
            playSoundIndex(SOUND_NEW_MSG);
        } else {
            playSoundIndex(soundIndex);
        }
    }
}
