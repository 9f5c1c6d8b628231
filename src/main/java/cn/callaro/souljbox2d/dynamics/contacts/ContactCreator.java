package cn.callaro.souljbox2d.dynamics.contacts;

import org.jbox2d.pooling.IWorldPool;

import org.jbox2d.dynamics.Fixture;

import org.jbox2d.dynamics.contacts.Contact;

/**
 * Interface for creating/destroying particular contact types based on fixture types.
 */
public interface ContactCreator {
   /**
   * Create a contact based on fixture types.
   */
  public Contact contactCreateFcn(IWorldPool _pool, Fixture argFixtureA, Fixture argFixtureB);
  
  /**
   * Destroy a contact.
   */
  public void contactDestroyFcn(IWorldPool _pool, Contact argContact);
}
