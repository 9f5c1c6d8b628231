package cn.syvefen.android.square.bean;

import java.io.Serializable;
import java.util.ArrayList;

import cn.syvefen.android.square.ralrito.model.bean.RalritoCateInfo;

/**
 * The category tabs of the real-gift wall of a scene.
 */
public class RalriToCategoriesBean implements Serializable {
    public ArrayList<RalritoCateInfo> categories;
}
