/*
 * A mutable holder that pairs an integer index with an x and y float offset.
 */
package app.geometry;

public class Position {
    public int index;
    public float offsetX;
    public float offsetY;

    public Position(int index, float offsetX, float offsetY) {
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
