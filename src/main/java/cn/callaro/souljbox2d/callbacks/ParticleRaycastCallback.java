/*
 * Receives each particle a ray cast hits, with hit point, normal and fraction.
 */
package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.common.Vec2;

/**
 * Callback class for ray-cast.
 */
public interface ParticleRaycastCallback {

    float reportParticle(int index, Vec2 point, Vec2 normal, float fraction);
}
