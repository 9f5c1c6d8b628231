package cn.syvefen.android.square.bean;

/**
 * 群消息模型的标记接口，具体实现在聊天模块
 */
public interface IGroupMessageModel {
}
