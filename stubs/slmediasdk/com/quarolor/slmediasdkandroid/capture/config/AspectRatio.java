/*
 * of divides both numbers by their gcd, so of(32, 18) equals of(16, 9); 0:0 stays as it is, and
 * toFloat gives 0 whenever y is 0.
 */
package com.quarolor.slmediasdkandroid.capture.config;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. A ratio x:y kept in lowest terms; ratios compare by their value.
 */
public class AspectRatio implements Comparable<AspectRatio> {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int g = gcd(x, y);
        if (g != 0) {
            x /= g;
            y /= g;
        }
        return new AspectRatio(x, y);
    }

    private static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float toFloat() {
        return y == 0 ? 0f : (float) x / y;
    }

    public AspectRatio inverse() {
        return AspectRatio.of(y, x);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio r = (AspectRatio) o;
        return x == r.x && y == r.y;
    }

    @Override
    public int hashCode() {
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    @Override
    public int compareTo(AspectRatio another) {
        if (equals(another)) {
            return 0;
        }
        return Float.compare(toFloat(), another.toFloat());
    }
}
