/*
 * A callback that does nothing, with one shared instance; the sheet uses it as its cancel action.
 */
package commentui

class NoOpCallback : Function0<Unit> {

    override fun invoke() {
    }

    companion object {
        val instance = NoOpCallback()
    }

}
