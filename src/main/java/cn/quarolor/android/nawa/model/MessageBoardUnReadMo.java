package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The unread state of a user's message board.
 */
public class MessageBoardUnReadMo implements Serializable {
}
