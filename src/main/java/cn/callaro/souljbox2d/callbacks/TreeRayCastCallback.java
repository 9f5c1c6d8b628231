package cn.callaro.souljbox2d.callbacks;

import cn.callaro.souljbox2d.collision.TreeNode;

/**
 * Callback class for ray casts.
 */
public interface TreeRayCastCallback {

	public float raycastCallback(TreeNode node, int proxyId);
}
