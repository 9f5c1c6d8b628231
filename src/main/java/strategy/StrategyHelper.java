/*
 * Resolvers for strategy values that ignore the state supplier, key, mask and marker. Both URL
 * resolvers return the given default, and resolveEmpty always returns an empty string.
 */
package strategy;

import com.bytedance.vcloud.strategy.IStrategyStateSupplier;

public final class StrategyHelper {
    public static String resolveUrl(IStrategyStateSupplier strategyStateSupplier, String key, String defaultValue,  int mask,
                                    Object marker) {
       return defaultValue;
    }

    public static String resolveFallbackUrl(IStrategyStateSupplier strategyStateSupplier, String key, String defaultValue,  int mask,
                                            Object marker) {
        return defaultValue;
    }

    public static String resolveEmpty(IStrategyStateSupplier strategyStateSupplier, String key, String defaultValue,  int mask) {
        return "";
    }
}
