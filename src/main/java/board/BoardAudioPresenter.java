/*
 * Manages a recorded voice clip and its speed and pitch variants for the audio board. selectEffect
 * derives a per-effect WAV path from the recorder's temp path, reuses that file if it exists or
 * has SoundTouchHelper render it from the AMR recording, and onSuccess then stores the variant's
 * scaled duration and starts playback if that variant is still selected. currentPath,
 * soundPosition and soundInfos are shared state the fragment reads through getters. initSoundInfos
 * must run first because it creates the recorder most methods use; buildCoauthor restores this
 * state from a VoiceCreateEvent.
 */
package board;

import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import audio.AudioPaths;
import bean.CoauthorItem;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib_input.bean.Coauthor;
import cn.syvefen.lib_input.bean.SoundInfo;
import cn.syvefen.lib_input.event.VoiceCreateEvent;
import cn.syvefen.lib_input.fragment.BoardAudioFragment;
import cn.syvefen.lib_input.util.SoundTouchHelper;

import app.util2.Md5Utils;

import java.util.ArrayList;

/**
 * 功能：录音管理
 */
public class BoardAudioPresenter extends BasePresenter<BoardAudioFragment, IModel> implements SoundTouchHelper.SoundTouchCallBack {
    /**
     * Slots for the effect variants; a board position reaches this list through getSoundInfoAt,
     * and buildCoauthor may replace the whole list with the event's list.
     */
    ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    private int soundPosition;    //当前播放条
    private AudioRecorderUtil recorder;
    private String currentPath;        //当前播放路径
    private int uiStatus;        //当前ui状态
    private int recordSecond;    //当前录音条长度
    public String effectPath;

    public BoardAudioPresenter(BoardAudioFragment fragment) {
        super(fragment);
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    @Override
    public void onSuccess(String filePath, float speedRatio, int type) {
        switch (type) {
            case 1:
                // Types 1 to 6 map to list indexes 0 to 5, matching the type passed in
                // selectEffect. Duration is the recorded length divided by the speed ratio,
                // rounded up: 10 seconds at ratio 1.5 gives ceil(6.67) = 7.
                soundInfos.get(0).duration = (int) Math.ceil(recordSecond / speedRatio);
                break;
            case 2:
                soundInfos.get(1).duration = (int) Math.ceil(recordSecond / speedRatio);
                break;
            case 3:
                soundInfos.get(2).duration = (int) Math.ceil(recordSecond / speedRatio);
                break;
            case 4:
                soundInfos.get(3).duration = (int) Math.ceil(recordSecond / speedRatio);

                break;
            case 5:
                soundInfos.get(4).duration = (int) Math.ceil(recordSecond / speedRatio);

                break;
            case 6:
                soundInfos.get(5).duration = (int) Math.ceil(recordSecond / speedRatio);

                break;
            default:break;
        }

        // Playback only switches when the finished file belongs to the currently selected
        // position, so a render that completes after another effect was picked just updates its
        // duration.
        SoundInfo item = getSoundInfoAt(soundPosition);
        if (item == null) {
            return;
        }
        if (item.path.equals(filePath)) {
            currentPath = filePath;
            refreshEffectPath();
            if (view != null) {
                view.togglePlayback(currentPath);
            }
        }
    }

    private void applyVoiceEffect(String path, int type) {
        // An existing output file is reused without reprocessing; otherwise the AMR recording is
        // rendered to path with this presenter as the callback, receiving the same type back in
        // onSuccess.
        if (AudioPaths.fileExists(path)) {
            currentPath = path;
            refreshEffectPath();
        } else {
            SoundTouchHelper.getInstance().processByType(recorder.getAmrPath(), path, this, type);
        }
    }

    private void refreshEffectPath() {
        // effectPath is only refreshed while a view is attached; otherwise it keeps its previous
        // value.
        if (view == null) {
            return;
        }
        // The MD5 of currentPath via Md5Utils, so each distinct file path yields its own value.
        effectPath = Md5Utils.md5(currentPath);
    }

    public void initSoundInfos() {
        recorder = new AudioRecorderUtil();
        soundInfos.add(new SoundInfo("甜美"));
        soundInfos.add(new SoundInfo("浑厚"));
        soundInfos.add(new SoundInfo("快速"));
        soundInfos.add(new SoundInfo("原声"));
        soundInfos.add(new SoundInfo("慢吞吞"));
        soundInfos.add(new SoundInfo("机器人1"));
        soundInfos.add(new SoundInfo("机器人2"));
    }

    /**
     * Board position 3 is the original voice, which has no list slot and yields null; positions
     * below 3 map directly and positions above shift down by one, so position 4 reads index 3.
     */
    private SoundInfo getSoundInfoAt(int index) {
        if (index < 0) {
            return null;
        }
        if (index < 3) {
            return soundInfos.get(index);
        } else if (index > 3) {
            return soundInfos.get(index - 1);
        }
        return null;
    }

    private String buildEffectPath(String suffix) {
        // Deterministic for a given temp path and suffix, so selectEffect can call it twice with
        // the same result; suffix _sweet appends _sweet.wav to the temp path before AudioPaths
        // maps it.
        return AudioPaths.getSoundTouchPath(recorder.getTempPath() + suffix + ".wav");
    }

    /**
     * 处理效果
     */
    public void selectEffect(int type) {
        switch (type) {
            case 0:
                //             甜美
                soundInfos.get(0).path = buildEffectPath("_sweet");
                applyVoiceEffect(buildEffectPath("_sweet"), 1);
                break;
            case 1:
                //            浑厚
                soundInfos.get(1).path = buildEffectPath("_vigorous");
                applyVoiceEffect(buildEffectPath("_vigorous"), 2);
                break;
            case 2:
                //                快速
                soundInfos.get(2).path = buildEffectPath("_quicker");

                applyVoiceEffect(buildEffectPath("_quicker"), 3);
                break;
            case 3:
                //                原声
                currentPath = recorder.getAmrPath();
                refreshEffectPath();
                break;
            case 4:
                //                慢
                soundInfos.get(3).path = buildEffectPath("_slow");

                applyVoiceEffect(buildEffectPath("_slow"), 4);
                break;
            case 5:
                //                机器人1
                soundInfos.get(4).path = buildEffectPath("_robot1");
                applyVoiceEffect(buildEffectPath("_robot1"), 5);
                break;
            case 6://                机器人2
                soundInfos.get(5).path = buildEffectPath("_tobot2");
                applyVoiceEffect(buildEffectPath("_tobot2"), 6);
                break;
            default:break;
        }
    }

    /**
     * 重置结果
     */
    public void resetRecording() {
        // Deletes the rendered files and zeroes durations but leaves each path set, whereas
        // clearSoundInfos blanks paths without deleting files.
        recorder.deleteTempFile();
        currentPath = "";
        for (SoundInfo soundInfo : soundInfos) {
            AudioPaths.deleteFile(soundInfo.path);
            soundInfo.duration = 0;
        }
    }

    public AudioRecorderUtil getRecorder() {
        return recorder;
    }

    public int getCurrentDuration() {
        SoundInfo item = getSoundInfoAt(soundPosition);
        // When no slot applies, for the original voice or a negative position, the raw recorded
        // length is used; a negative value is clamped to 0.
        int curDuration = item == null ? recordSecond : item.duration;
        if (curDuration < 0) {
            curDuration = 0;
        }
        return curDuration;
    }

    public String getCurrentPath() {
        // Falls back to the AMR recording when no path is chosen, and keeps it as the current
        // path.
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = recorder.getAmrPath();
        }
        return currentPath;
    }

    public int getSoundPosition() {
        return soundPosition;
    }

    public int getUiStatus() {
        return uiStatus;
    }

    public ArrayList<SoundInfo> getSoundInfos() {
        return soundInfos;
    }

    public Coauthor buildCoauthor(VoiceCreateEvent event) {
        // Restores the board state carried by the event before building the result; the list
        // reference is taken over, not copied.
        recorder.setTempPath(event.tempPath);
        currentPath = event.currentPath;
        soundPosition = event.currentSoundPosition;
        soundInfos = event.soundInfos;
        uiStatus = event.uiStatus;
        recordSecond = event.recordSecond;

        Coauthor coauthor = new Coauthor();
        coauthor.type = 2;
        coauthor.priv = 1;
        coauthor.parentAuthorIdEcpt = event.parentAuthorIdEcpt;
        Coauthor parent = event.coauthor;
        if (parent != null) {
            coauthor.parentPostId = parent.postId;
            coauthor.instrument = parent.instrument;
            coauthor.composer = parent.composer;
            coauthor.title = parent.title;
            coauthor.style = parent.style;

        }

        // The new item is posted on the event bus as well as returned to the caller.
        EventBusHelper.post(new CoauthorItem(coauthor, false));
        return coauthor;
    }

    /**
     * 判断是否录制中
     */
    public boolean isRecording() {
        return recorder.isPlaying();
    }


    public void setCurrentPath(String path) {
        currentPath = path;
    }

    public void setSoundPosition(int position) {
        soundPosition = position;
    }

    public void clearSoundInfos() {
        for (SoundInfo soundInfo : soundInfos) {
            soundInfo.path = "";
            soundInfo.duration = 0;
        }
    }

    public void setRecordSecond(int recordSecond) {
        this.recordSecond = recordSecond;
    }

    public void setUiStatus(int uiStatus) {
        this.uiStatus = uiStatus;
    }

    @Override
    public void onFailed(String msg) {

    }

    public void setRecordPath(String path) {
        // Delegates playback of the given file to the recorder.
        recorder.playFile(path);
    }

    public void stopPlayback() {
        if (recorder != null) {
            recorder.stopPlayback();
        }
    }
}
