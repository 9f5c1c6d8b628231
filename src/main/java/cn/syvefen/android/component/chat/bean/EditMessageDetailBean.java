/*
 * Serializable message content: text, word, a remote URL, an int duration and a String-to-String
 * map of command extras.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.HashMap;

public class EditMessageDetailBean implements Serializable {

    public String text;

    public HashMap<String, String> msgCommandExt;

    public String word;

    public String remoteUrl;

    public int duration;
}
