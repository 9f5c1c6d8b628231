package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.dynamics.Fixture;

/**
 * Callback class for AABB queries.
 */
public interface QueryCallback {
	
	/**
	 * Called for each fixture found in the query AABB.
	 */
	boolean reportFixture(Fixture fixture);
}
