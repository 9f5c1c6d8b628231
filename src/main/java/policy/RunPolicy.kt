package policy

/** How tasks of one name are run; a name keeps the policy it was first run with. */
sealed class RunPolicy {
    override fun toString(): String = javaClass.simpleName
}

/** Run periodically at a fixed rate. */
object ScheduledPolicy : RunPolicy()
