package tip;

/**
 * How a TipPopup looks: background colour (a colour resource), bar height in px and text size in sp.
 */
public class TipConfig {
    final int colorRes;
    final int height;
    final int textSize;

    private TipConfig(Builder builder) {
        colorRes = builder.colorRes;
        height = builder.height;
        textSize = builder.textSize;
    }

    public static class Builder {
        private int colorRes;
        private int height;
        private int textSize = 14;

        public Builder setColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TipConfig build() {
            return new TipConfig(this);
        }
    }
}
