package cn.syvefen.android.avatar.attribute;

import java.util.Arrays;

/**
 * The values of one coordinate parameter (Position, Rotation, Scale, ViewPort) of a scene object:
 * paramName is the parameter, objectName the object it is set on, and the values are kept as
 * given (length of them).
 */
public class Coordinates {
    public final String paramName;
    private String objectName = "";
    private float[] values = new float[0];
    public int length;

    public Coordinates(String paramName) {
        this.paramName = paramName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName == null ? "" : objectName;
    }

    /** Keeps the first length values (fewer when the array is shorter). */
    public void setCoordinates(float[] values, int length) {
        int n = values == null ? 0 : Math.max(0, Math.min(length, values.length));
        this.values = values == null ? new float[0] : Arrays.copyOf(values, n);
        this.length = n;
    }

    /** x, y, z (missing values are 0). */
    public float[] getPosition3f() {
        return Arrays.copyOf(values, 3);
    }

    /** x, y, width, height (missing values are 0). */
    public float[] getPosition4f() {
        return Arrays.copyOf(values, 4);
    }

    @Override
    public String toString() {
        return paramName + Arrays.toString(values);
    }
}
