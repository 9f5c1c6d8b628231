package cn.syvefen.android.square.bean;

/**
 * 群成员简要信息的标记接口，具体实现在聊天模块
 */
public interface IGroupMemberSimpleInfo {
}
