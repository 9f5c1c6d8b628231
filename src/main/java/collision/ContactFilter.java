/*
 * Decides whether two fixtures collide from their filter data, checking the group index first and
 * the category and mask bits otherwise.
 */
package collision;

import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;

/**
 * 检验碰撞过滤器
 */
public class ContactFilter {

    public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
        Filter filterA = fixtureA.getFilterData();
        Filter filterB = fixtureB.getFilterData();

        // A shared nonzero group overrides the bits: positive always collides, negative never.
        if (filterA.groupIndex == filterB.groupIndex && filterA.groupIndex != 0) {
            return filterA.groupIndex > 0;
        }

        boolean collideA = (filterA.maskBits & filterB.categoryBits) != 0;
        boolean collideB = (filterA.categoryBits & filterB.maskBits) != 0;
        return collideA && collideB;
    }
}
