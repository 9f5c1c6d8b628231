/*
 * Serializable climate entry: its id and name, plus music and background URLs.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class ClimateMsgBean implements Serializable {
    public String climateName;
    public String musicUrl;
    public String backgroundUrl;
    public String climateId;
}
