// Stand-in for Crouton's Configuration (de.keyboardsurfer.android.widget.crouton, here under the
// shortened package "cr"), which no registry serves: how long a tip stays on screen.
package cr;

public class TipConfig {
    /** Milliseconds the tip stays shown. */
    final int durationInMilliseconds;

    private TipConfig(Builder builder) {
        durationInMilliseconds = builder.durationInMilliseconds;
    }

    public static class Builder {
        private int durationInMilliseconds = 3000;

        public Builder setDuration(int durationInMilliseconds) {
            this.durationInMilliseconds = durationInMilliseconds;
            return this;
        }

        public TipConfig build() {
            return new TipConfig(this);
        }
    }
}
