package config

/** Pool settings that can replace LightExecutor's defaults (none by default). */
class PoolConfig
