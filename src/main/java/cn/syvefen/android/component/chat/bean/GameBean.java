package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.HashSet;

/**
 * The state of the mask game in a private chat: its status (0 ended, 1 invited, 2 started, 3 and
 * above running), whether it was played, when it started (ms), and the ids of the messages sent
 * during it and of those that failed to sync.
 */
public class GameBean implements Serializable {
    private int gameStatus;
    private boolean played;
    private long gameStartTime;
    private HashSet<String> sendMsgList = new HashSet<>();
    private HashSet<String> failedMsgList = new HashSet<>();

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public boolean getPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public HashSet<String> getSendMsgList() {
        return sendMsgList;
    }

    public void setSendMsgList(HashSet<String> sendMsgList) {
        this.sendMsgList = sendMsgList;
    }

    public HashSet<String> getFailedMsgList() {
        return failedMsgList;
    }

    public void setFailedMsgList(HashSet<String> failedMsgList) {
        this.failedMsgList = failedMsgList;
    }
}
