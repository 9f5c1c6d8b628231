package app.jsbridge;

/**
 * Base of the JS bridge modules: classes marked with @JSMoudle whose @JSMethod methods web pages
 * call through BridgeWebView. Register them with ModuleRegistry.
 */
public abstract class BaseH5Module {
}
