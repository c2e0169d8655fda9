/*
 * Holds one grid entry: the name shown and sent on selection, plus its drawable resource id.
 */
package tormevio.com.bongocat.data.model

data class Instrument(
    var instrumentName: String = "",
    var instrumentImage: Int = 0
)
