package upnp

/**
 * The renderer's volume as last read, for the volume gesture of the cast panel; Int.MIN_VALUE while unknown.
 */
object GestureState {
    var currentVolume = Int.MIN_VALUE
    var minVolume = Int.MIN_VALUE
    var maxVolume = Int.MIN_VALUE
}
