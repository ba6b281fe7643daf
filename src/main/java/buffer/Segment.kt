package buffer

/** Bytes held in several parts; endOffsets[i] is the end offset of parts[i] within the whole, ascending. */
class Segment(val parts: Array<ByteArray>, val endOffsets: IntArray)
