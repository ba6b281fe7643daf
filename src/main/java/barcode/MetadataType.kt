package barcode

/** The metadata keys of a decoded barcode are zxing's. */
typealias MetadataType = com.google.zxing.ResultMetadataType
