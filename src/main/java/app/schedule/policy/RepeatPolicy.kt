/*
 * Sealed root for repeat policies; DiscardOldPolicy extends it.
 */
package app.schedule.policy

sealed class RepeatPolicy
