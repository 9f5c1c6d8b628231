/*
 * Holds a frame width and height plus an item list that starts empty. Only the width and height
 * have getters.
 */
package cn.quarolor.videoeffect.model;

import java.util.ArrayList;

public class Input {
    private int width;
    private int height;
    private ArrayList<Object> items;

    public Input() {
        items = new ArrayList<>();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
