/*
 * A single action run for its result, which may be null.
 */
package identity

fun interface CallingIdentityAction {
    fun execute(): Any?
}
