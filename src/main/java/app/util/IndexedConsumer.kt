/*
 * Callback receiving one possibly null item along with its integer position.
 */
package app.util

interface IndexedConsumer<T> {
    fun accept(item: T?, position: Int)
}
