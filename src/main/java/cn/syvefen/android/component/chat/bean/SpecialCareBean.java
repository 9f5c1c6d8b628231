package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Answer of buying special care for a user. No caller reads a field of it yet.
 */
public class SpecialCareBean implements Serializable {
}
