/*
 * Two deployment environments, each with an integer value: production 0, staging 1.
 */
package cn.cynevel.insight.log.core.config

enum class Environment(var vaule: Int) {
    PRODUCTION(0),
    STAGING(1)
}
