/*
 * Serializable, mutable carrier of voice-creation state, with every field public. Each constructor
 * fills only a subset of fields, and every field it skips keeps its Java default of null, zero or
 * false, so receivers must expect those values.
 */
package cn.syvefen.lib_input.event;

import cn.syvefen.lib_input.bean.Coauthor;
import cn.syvefen.lib_input.bean.SoundInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VoiceCreateEvent implements Serializable {
    public String avatarName;
    public String avatarColor;
    /**
     * Boxed, unlike the other numeric fields, so it stays null when nothing assigns it.
     */
    public Integer animojiId;
    public int duration;
    public int recordSecond;
    public String tempPath;
    public String url;
    public boolean isConfirm;
    public Coauthor coauthor;
    public int uiStatus;
    public ArrayList<SoundInfo> soundInfos;
    public int currentSoundPosition;
    public String currentPath;
    public String currentEffect;
    public String musicSign;
    public String parentAuthorIdEcpt;


    public VoiceCreateEvent(Coauthor coauthor, int uiStatus, ArrayList<SoundInfo> soundInfos, int currentSoundPosition, String currentPath) {
        this.coauthor = coauthor;
        this.uiStatus = uiStatus;
        this.soundInfos = soundInfos;
        this.currentSoundPosition = currentSoundPosition;
        this.currentPath = currentPath;
    }

    /**
     * Same as the five-argument constructor plus isConfirm, which that one leaves false.
     */
    public VoiceCreateEvent(boolean isConfirm, Coauthor coauthor, int uiStatus, ArrayList<SoundInfo> soundInfos, int currentSoundPosition, String currentPath) {
        this.isConfirm = isConfirm;
        this.coauthor = coauthor;
        this.uiStatus = uiStatus;
        this.soundInfos = soundInfos;
        this.currentSoundPosition = currentSoundPosition;
        this.currentPath = currentPath;
    }

    /**
     * Leaves every field at its default; callers assign fields directly.
     */
    public VoiceCreateEvent() {
    }
}
