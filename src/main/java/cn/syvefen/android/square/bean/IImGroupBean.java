package cn.syvefen.android.square.bean;

/**
 * IM群信息的标记接口，具体实现在聊天模块
 */
public interface IImGroupBean {
}
