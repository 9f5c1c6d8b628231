package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.particle.ParticleGroup;

/**
 * Destruction listeners.
 */
public interface ParticleDestructionListener {
	
	/**
	 * Called when any particle group is about to be destroyed.
	 * @param particleGroup
	 */
	void sayGoodbye(ParticleGroup particleGroup);

	/**
	 * Called when a particle is about to be destroyed.
	 * The index can be used to determine
	 * which particle has been destroyed.
	 * @param index
	 */
	void sayGoodbye(int index);

}
