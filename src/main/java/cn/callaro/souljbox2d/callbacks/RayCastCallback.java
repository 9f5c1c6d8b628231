package cn.callaro.souljbox2d.callbacks;

import org.jbox2d.common.Vec2;

import org.jbox2d.dynamics.Fixture;

/**
 * Callback class for ray casts.
 */
public interface RayCastCallback {

	/**
	 * Called for each fixture found in the query. You control how the ray cast
	 * proceeds by returning a float:
	 * <br>return -1: ignore this fixture and continue
	 * <br>return 0: terminate the ray cast
	 * <br>return fraction: clip the ray to this point
	 * <br>return 1: don't clip the ray and continue
	 * 
	 * @param fixture
	 *            the fixture hit by the ray
	 * @param point
	 *            the point of initial intersection
	 * @param normal
	 *            the normal vector at the point of intersection
	 * @return -1 to filter, 0 to terminate, fraction to clip the ray for
	 *         closest hit, 1 to continue
	 */
	float reportFixture(Fixture fixture, Vec2 point, Vec2 normal, float fraction);
}
