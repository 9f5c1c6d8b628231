package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Lucky-star info of a target user. No caller reads a field of it yet.
 */
public class LuckyUser implements Serializable {
}
