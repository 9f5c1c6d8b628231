package org.jbox2d.particle;

/**
 * Stand-in for JBox2D's particle group (org.jbox2d.particle, the LiquidFun particle system of
 * JBox2D 2.3): the served jbox2d-library 2.2.1.1 has no particles. The JBox2D fork's
 * ParticleDestructionListener names it; no particle system runs here.
 */
public class ParticleGroup {
}
