package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 确认注销的结果
 */
public class UnregisterInfo implements Serializable {
}
