package com.syvefen.live.listener;

/**
 * Receiver of the live (party room) channel's messages. The party room registers one through the
 * app's hooks ({@code AppHooks.getConfig()}); the room's IM listener factory hands it out when the
 * configured object is one.
 */
public interface MessageListener {
}
