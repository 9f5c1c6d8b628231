/*
 * Holds the Application and an optional NavigateCallback for SoulRouter. The private constructor
 * means the nested Builder is the only way to create one; build copies both values into it.
 */
package cn.cynevel.android.component;

import android.app.Application;

/**
 * <b>Config of SoulRouter</b>
 */

public class RouterConfig {

    public static class Builder {
        private Application application;
        private SoulRouter.NavigateCallback callback;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * This is optional. If it is never called, the built config keeps a null callback.
         */
        public Builder setCallback(SoulRouter.NavigateCallback callback) {
            this.callback = callback;
            return this;
        }

        public RouterConfig build() {
            return new RouterConfig(this);
        }
    }

    SoulRouter.NavigateCallback callback;
    Application application;

    private RouterConfig(Builder builder) {
        this.application = builder.application;
        this.callback = builder.callback;
    }


}
