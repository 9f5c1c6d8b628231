package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The love-match (radar) settings of the current user, as the common-config request answers.
 */
public class RadarUserInfo implements Serializable {
}
