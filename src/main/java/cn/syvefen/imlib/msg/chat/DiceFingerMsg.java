package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** A dice roll or finger-guess result: the number thrown. */
public class DiceFingerMsg implements Serializable {
    public int number;

    public DiceFingerMsg(int number) {
        this.number = number;
    }
}
