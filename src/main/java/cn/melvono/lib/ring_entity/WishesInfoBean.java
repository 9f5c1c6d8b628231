package cn.melvono.lib.ring_entity;

import java.io.Serializable;

/**
 * The user's homepage wishes background, as the server returns it after cleaning it.
 */
public class WishesInfoBean implements Serializable {
}
