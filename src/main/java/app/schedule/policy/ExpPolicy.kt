/*
 * Sealed root for interval policies; StopExpPolicy, FixedRateExpPolicy and GoExpPolicy extend it.
 */
package app.schedule.policy

sealed class ExpPolicy
