package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The description of an unpacked template (its JSON file): the base canvas size the template was
 * laid out on (baseW x baseH), the stickers it places and, for GAN templates, the model to run.
 */
public class TemplateProperty implements Serializable {
    public int baseW;
    public int baseH;
    public List<Property> stickers;
    public GanProperty gan;

    /** A sticker of the template: its image file (in the template's stickers folder) and placement. */
    public static class Property implements Serializable {
        public String file_name;
        /** Centre of the sticker on the base canvas. */
        public Point center;
        public Size size;
        /** Rotation in degrees. */
        public float rotation;
    }

    public static class Point implements Serializable {
        public Value x;
        public Value y;
    }

    public static class Size implements Serializable {
        public Value w;
        public Value h;
    }

    /** A length on the base canvas, in its pixels. */
    public static class Value implements Serializable {
        public float value;
    }

    /**
     * The GAN model of a template: the item folder name in the template (item_name), the local
     * folder it is resolved to (res_url) and the downloaded model file (model_url).
     */
    public static class GanProperty implements Serializable {
        public String item_name;
        public String res_url;
        public String model_url;
        public String model_name;
    }
}
