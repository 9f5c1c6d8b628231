package com.soulface.pta.shape;

/**
 * Stand-in for the face-shape SDK's editable face point (com.soulface.pta.shape.EditFacePoint).
 * A point is one vertex of the head mesh ({@link #index}); {@link #x}/{@link #y} is where it shows
 * on screen. {@link #direction} says how it may be dragged: 0 only sideways, 1 only up and down,
 * 2 both. A drag drives up to four shape parameters, named by their keys (the parameter's index in
 * the face-shape input, as text), and the point keeps their current values.
 * Points are equal when they stand for the same vertex.
 */
public class EditFacePoint {
    public int x;
    public int y;
    public final int index;
    public final int direction;
    /** The SDK's point type; the stand-in keeps it only. */
    public final int type;
    public final String leftKey;
    public final String rightKey;
    public final String upKey;
    public final String downKey;
    public float leftValue;
    public float rightValue;
    public float upValue;
    public float downValue;

    public EditFacePoint(int index, int direction, int type, String leftKey, String rightKey,
            String upKey, String downKey) {
        this.index = index;
        this.direction = direction;
        this.type = type;
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.upKey = upKey;
        this.downKey = downKey;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** A fresh point of the same vertex and keys, at 0,0 with no values. */
    public EditFacePoint copy() {
        return new EditFacePoint(index, direction, type, leftKey, rightKey, upKey, downKey);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EditFacePoint && ((EditFacePoint) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return "EditFacePoint{index=" + index + ", direction=" + direction + ", x=" + x + ", y=" + y
                + ", left=" + leftKey + ":" + leftValue + ", right=" + rightKey + ":" + rightValue
                + ", up=" + upKey + ":" + upValue + ", down=" + downKey + ":" + downValue + "}";
    }
}
