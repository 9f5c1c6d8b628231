/*
 * Holds one category as an id, a code and two name strings, plus a selection flag; every field is
 * a plain value reached only through its getter and setter.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** A party-room category (classify): id, code and name shown in tabs and the type picker. */
public class RoomTypeBean implements Serializable {
    private int id;
    private int classifyCode;
    private String classifyName;
    private String name;
    /**
     * Starts false and changes only through setSelected; the getter keeps the field's own name,
     * isSelected.
     */
    private boolean isSelected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getClassifyCode() { return classifyCode; }
    public void setClassifyCode(int classifyCode) { this.classifyCode = classifyCode; }
    public String getClassifyName() { return classifyName; }
    public void setClassifyName(String classifyName) { this.classifyName = classifyName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
