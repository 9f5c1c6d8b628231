package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A colour for a part (hair, skin, eyebrows, iris, lips): color is "r,g,b" with parts 0..255,
 * intensity how strongly it is applied (0 keeps the renderer's own).
 */
public class AspectColorMo extends AspectMo {
    private String color;
    private float intensity;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** The colour's red, green and blue parts; missing or unreadable parts are 0. */
    public double[] getRGB() {
        double[] rgb = new double[3];
        if (color == null) {
            return rgb;
        }
        String[] parts = color.split(",");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            try {
                rgb[i] = Double.parseDouble(parts[i].trim());
            } catch (NumberFormatException e) {
                rgb[i] = 0;
            }
        }
        return rgb;
    }
}
