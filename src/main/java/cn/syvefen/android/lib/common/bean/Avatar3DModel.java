package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * Body of the request that saves the user's 3D avatar (edit/video/avatar).
 */
public class Avatar3DModel implements Serializable {
}
