/*
 * Empty annotation type with no members, kept in class files by default.
 */
package cn.syvefen.android.chatroom.utils;

public @interface ChatComeFrom {
}
