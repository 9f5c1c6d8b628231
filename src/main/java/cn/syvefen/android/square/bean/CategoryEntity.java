package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * @ClassName CategoryEntity
 */
public class CategoryEntity implements Serializable {
    /**
     * One tag made of its numeric id and display name.
     */
    public int id;//标签id
    public String name;//标签名
}
