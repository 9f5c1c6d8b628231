package parser;

/**
 * Whether responses go through the new Gson parser; set from the "useNewGsonParser" switch once
 * the main screen is idle.
 */
public final class ParserConfig {
    public static volatile boolean useNewGsonParser = true;

    private ParserConfig() {
    }
}
