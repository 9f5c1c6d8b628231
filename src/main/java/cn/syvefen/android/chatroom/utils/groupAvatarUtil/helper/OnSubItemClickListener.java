/*
 * Callback that reports a click on a sub-item by its integer position.
 */
package cn.syvefen.android.chatroom.utils.groupAvatarUtil.helper;

public interface OnSubItemClickListener {

    void onSubItemClick(int position);

}
