package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.collision.broadphase.DynamicTreeNode;

/**
 * Callback class for ray casts.
 */
public interface TreeRayCastCallback {

	public float raycastCallback(DynamicTreeNode node, int proxyId);
}
