package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The avatars offered at registration.
 */
public class RegisterAvatarList implements Serializable {
}
