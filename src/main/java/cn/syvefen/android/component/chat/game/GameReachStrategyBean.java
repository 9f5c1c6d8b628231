/*
 * Serializable holder of two int counts and four strings, exposed as public fields with no logic.
 */
package cn.syvefen.android.component.chat.game;

import java.io.Serializable;

public class GameReachStrategyBean implements Serializable {

    public int days;
    public int times;
    public String icon;
    public String content;

    public String confirm;

    public String confirmColor;
}
