package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * Result of buying a video-chat avatar.
 */
public class PurChaseAvatarBean implements Serializable {
}
