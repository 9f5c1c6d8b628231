package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * One file entry of the chat files API. No caller reads a field of it yet.
 */
public class FileData implements Serializable {
}
