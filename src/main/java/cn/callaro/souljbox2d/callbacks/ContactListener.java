package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.collision.Manifold;

import collision.ContactBuffer;

import org.jbox2d.dynamics.contacts.Contact;

/**
 * Implement this class to get collision results. You can use these results for
 * things like sounds and game logic. You can also get contact points and
 * normals, but note that these are collection points from the solver.
 * Also note that these results can be non-planar with 3D physics.
 * 
 * These methods may be called from the world.step method.
 */
public interface ContactListener {

  /**
   * Called when two fixtures begin to touch.
   * 
   * @param contact
   */
  void beginContact(Contact contact);

  /**
   * Called when two fixtures cease touching.
   * 
   * @param contact
   */
  void endContact(Contact contact);

  /**
   * This is called after a contact is updated. This allows you to inspect a contact before it
   * goes to the solver. If you are careful, you can modify the contact manifold (e.g. disable
   * contact). A copy of the old manifold is provided so that you can detect changes.
   * Note: this is called only for awake bodies.
   * Note: this is called even when the number of contact points is zero.
   * Note: this is not called for sensors.
   * Note: if you set the number of contact points to zero, you will not
   * get an endContact callback. However, you may get a beginContact callback
   * the next step.
   * 
   * @param contact
   * @param oldManifold 调用前的点信息
   */
  void preSolve(Contact contact, Manifold oldManifold);

  /**
   * This lets you inspect a contact after the solver is finished. This is useful
   * for inspecting impulses.
   * Note: the contact manifold does not include time of impact impulses, which can be
   * arbitrarily large if the sub-step is small. Hence the impulse is provided explicitly
   * in a separate data structure.
   * Note: this is only called for contacts that are touching, solid, and awake.
   * 
   * @param contact
   * @param impulse 冲量
   */
  void postSolve(Contact contact, ContactBuffer impulse);
}
