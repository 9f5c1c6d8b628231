/*
 * Serializable response holder carrying a single public punText string.
 */
package cn.talvafen.android.audiolib.nls.soul.api;

import java.io.Serializable;

public class SpeechResult implements Serializable {
    public String punText;
}
