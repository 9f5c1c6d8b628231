package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.HashSet;

/**
 * The state of the mask (anonymous) game in one conversation, kept by the game session as json:
 * its status (0 idle, 2 playing, 3 won, 4 lost, ...), when it started, whether it was played and
 * whether the user joined, the last join message, and the ids of the messages sent during the game
 * and of those that failed to sync.
 */
public class GameBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int gameStatus;
    public long gameStartTime;
    public boolean played;
    public boolean isMeJoin;
    public String lastJoinMsgId;
    public HashSet<String> sendMsgList = new HashSet<>();
    public HashSet<String> failedMsgList = new HashSet<>();

    public boolean isPlayed() {
        return played;
    }
}
