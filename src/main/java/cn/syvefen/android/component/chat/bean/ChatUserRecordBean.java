package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The chat record of one user, kept as JSON in ChatUserDataRecordBean by ChatUserRecordConverter.
 * No caller reads a field of it yet.
 */
public class ChatUserRecordBean implements Serializable {
}
