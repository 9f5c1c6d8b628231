package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.dynamics.Fixture;

import org.jbox2d.dynamics.joints.Joint;

/**
 * Joints and fixtures are destroyed when their associated body is destroyed. Implement this
 * listener so that you may nullify references to these joints and shapes.
 */
public interface DestructionListener {

	/**
	 * Called when any joint is about to be destroyed due to the destruction of
	 * one of its attached bodies.
	 * 
	 * @param joint
	 */
	void sayGoodbye(Joint joint);

	/**
	 * Called when any fixture is about to be destroyed due to the destruction
	 * of its parent body.
	 * 
	 * @param fixture
	 */
	void sayGoodbye(Fixture fixture);
}
