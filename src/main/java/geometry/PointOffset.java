package geometry;

/**
 * A position in pixels (x, y) where a float tip is placed, relative to its container.
 */
public class PointOffset {
    private int x;
    private int y;

    public PointOffset() {
    }

    public PointOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "PointOffset(" + x + ", " + y + ")";
    }
}
