package cn.melvono.lib.ring_view.userheader;

/**
 * Loads the avatars of a conversation list: one loader a list, made by the list's screen and handed
 * to the list's adapters and row providers, which draw the avatars into {@link RingAvatarView}s.
 */
public class AvatarHeaderLoader {

    public AvatarHeaderLoader() {
    }
}
