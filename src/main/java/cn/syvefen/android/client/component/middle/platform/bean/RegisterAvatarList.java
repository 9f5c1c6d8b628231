/*
 * Holds the avatar choices offered at registration, one list for male and one for female users.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The avatars offered at registration.
 */
public class RegisterAvatarList implements Serializable {
    public List<DefaultAvatar> maleAvatars;
    public List<DefaultAvatar> femaleAvatars;
}
