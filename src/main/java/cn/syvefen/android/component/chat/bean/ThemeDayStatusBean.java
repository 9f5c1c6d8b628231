package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The state of the theme-day match, as the server returns it.
 */
public class ThemeDayStatusBean implements Serializable {
}
