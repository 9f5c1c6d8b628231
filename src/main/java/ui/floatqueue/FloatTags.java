/*
 * Shared key strings that identify individual floating views. The fields are public static but not
 * final.
 */
package ui.floatqueue;

/**
 * 浮动View的tag，用于区分是哪个浮动
 */
public class FloatTags {

    public static String postContentTag = "post_content_float";

    public static String msgIntersectTag = "msg_intersect_post_float";

    public static String bubbleReplyTag = "bubble_reply_float";

    public static String msgReplyTag = "msg_reply_float";

}
