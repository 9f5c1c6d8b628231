package com.bytedance.vcloud.strategy;

/**
 * Stands in for IStrategyStateSupplier of ByteDance's vcloud playback-strategy SDK (no registry
 * serves it): the source of the strategy state the SDK hands to url resolvers. The app's
 * resolvers ({@code strategy.StrategyHelper}) never read it, so no members are declared.
 */
public interface IStrategyStateSupplier {
}
