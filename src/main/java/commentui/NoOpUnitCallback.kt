/*
 * Another callback that does nothing, with one shared instance kept in its companion.
 */
package commentui

class NoOpUnitCallback : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpUnitCallback()
    }
}
