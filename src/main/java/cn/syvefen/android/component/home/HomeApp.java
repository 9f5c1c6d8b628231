/*
 * Enum singleton that stores the Application given to init and registers EventJsModule with the JS
 * bridge registry at that point; getApplication returns null until init runs.
 */
package cn.syvefen.android.component.home;

import android.app.Application;

import cn.syvefen.android.component.home.h5.EventJsModule;

import app.jsbridge.ModuleRegistry;

public enum HomeApp {
    INSTANCE;

    private Application mApplication;

    private void registerJsModules() {
        ModuleRegistry.registerModule(new EventJsModule());
    }

    public Application getApplication() {
        return mApplication;
    }

    public void init(Application application) {
        mApplication = application;

        registerJsModules();
    }
}
