/*
 * Keeps the instrument names as compile-time string constants; the same strings label grid cells
 * and are what the picker sends to the view model.
 */
package tormevio.com.bongocat.util

class BongoCatConstants {
    companion object {
        const val GUITAR = "Guitar"
        const val PIANO = "Piano"
        const val DRUM = "Drum"
        const val DJ = "DJ"
        const val VIOLIN = "Violin"
        const val CHICKEN = "Chicken"
        const val FLUTE = "Flute"
        const val UKULELE = "Ukulele"
        const val MEOW = "Meow"
        const val RAT = "Rat"
        const val SCREAM = "Scream"
        const val TRIANGLE = "Triangle"
    }
}
