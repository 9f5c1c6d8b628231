package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Payload of the room level-up push ("extMap" JSON): the consume level the current user has
 * reached.
 */
public class LevelUpInfo implements Serializable {

    private int consumeLevel;

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }
}
