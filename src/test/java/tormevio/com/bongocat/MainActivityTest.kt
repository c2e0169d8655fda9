/*
 * Drives MainActivity under Robolectric with real touches and clicks and checks three things: the
 * resource id each image's drawable came from, the raw sounds its SoundPool played, and the stored
 * CCount. JUnit builds a new instance per test, so each test starts from a fresh activity; helpers
 * idle the main looper so posted work runs before asserting.
 */
package tormevio.com.bongocat

import android.content.Context
import android.media.SoundPool
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tormevio.com.bongocat.ui.InstrumentsBottomSheetFragment
import tormevio.com.bongocat.viewmodel.BongoCatViewModel

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private fun view(id: Int): View = activity.findViewById(id)

    /**
     * Events go straight to the view at 0,0 with zero times, skipping the window's hit testing.
     */
    private fun touch(id: Int, action: Int) {
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0F, 0F, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric records the resource id a drawable was loaded from; by default this reads the
     * cat image's current frame.
     */
    private fun frame(id: Int = R.id.bongoCatImageView) = shadowOf((view(id) as ImageView).drawable).createdFromResId

    /**
     * Reads the private fields soundManager and soundPool by reflection, so renaming either field
     * breaks every sound check.
     */
    private fun soundPool(): SoundPool {
        val soundManager = MainActivity::class.java.getDeclaredField("soundManager").apply { isAccessible = true }.get(activity)
        return soundManager.javaClass.getDeclaredField("soundPool").apply { isAccessible = true }.get(soundManager) as SoundPool
    }

    /**
     * True if the pool played this raw id since creation or since the last clearPlayed.
     */
    private fun played(rawId: Int) = shadowOf(soundPool()).wasResourcePlayed(rawId)

    /**
     * Null when the key is absent, as after destroy; the file name and key must match what the
     * activity writes.
     */
    private fun storedCount(): Int? = activity.getSharedPreferences("bongocatsp", Context.MODE_PRIVATE).all["CCount"] as Int?

    private fun openSheet(): RecyclerView {
        // A clickable view posts its click on ACTION_UP, and the idle in touch runs it.
        touch(R.id.tvMoreInstruments, MotionEvent.ACTION_DOWN)
        touch(R.id.tvMoreInstruments, MotionEvent.ACTION_UP)
        val sheet = activity.supportFragmentManager.findFragmentByTag("TAG") as InstrumentsBottomSheetFragment
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rvInstruments)
        // Without measure and layout the grid binds no rows and findViewHolderForAdapterPosition
        // returns null; the 960 by 2000 area decides which positions are bound.
        grid.measure(0, 0)
        grid.layout(0, 0, 960, 2000)
        return grid
    }

    private fun pick(position: Int) {
        openSheet().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsTheMainScreenAndLoadsTheSounds() {
        listOf(R.id.buttonPawLeft, R.id.buttonPawRight, R.id.buttonBongo, R.id.buttonMaraca, R.id.buttonXylophone,
            R.id.buttonTable, R.id.tvMoreInstruments, R.id.adView).forEach { assertTrue(view(it).isShown) }
        // Bongo is the instrument shown before any pick.
        assertEquals(R.drawable.bongo, frame(R.id.bongoCatInstrument))
        // Sounds load again after a pause, and the paws keep Bongo's frames before any pick.
        controller.pause().resume()
        touch(R.id.buttonPawLeft, MotionEvent.ACTION_DOWN)
        assertEquals(R.drawable.bongo_cat_paw_right_up_left_down, frame())
        assertTrue(played(R.raw.bongo01))
    }

    @Test
    fun pawsShowTheirFramesAndPlayOnPressOnly() {
        touch(R.id.buttonPawLeft, MotionEvent.ACTION_DOWN)
        // Frames follow the held paws: left down gives right-up-left-down, both down bongocat0,
        // releasing left leaves left-up-right-down, and releasing both returns to bongocattest1.
        assertEquals(R.drawable.bongo_cat_paw_right_up_left_down, frame())
        assertTrue(played(R.raw.bongo01))
        touch(R.id.buttonPawRight, MotionEvent.ACTION_DOWN)
        assertEquals(R.drawable.bongocat0, frame())
        assertTrue(played(R.raw.bongo02))
        // Clearing lets the check below see only sounds from the releases; there must be none.
        shadowOf(soundPool()).clearPlayed()
        touch(R.id.buttonPawLeft, MotionEvent.ACTION_UP)
        assertEquals(R.drawable.bongo_cat_paw_left_up_right_down, frame())
        touch(R.id.buttonPawRight, MotionEvent.ACTION_UP)
        assertEquals(R.drawable.bongocattest1, frame())
        assertFalse(played(R.raw.bongo01) || played(R.raw.bongo02))
    }

    @Test
    fun maracaButtonSwapsFramesAndSounds() {
        touch(R.id.buttonPawLeft, MotionEvent.ACTION_DOWN)
        view(R.id.buttonMaraca).performClick()
        assertEquals(View.INVISIBLE, view(R.id.bongoCatInstrument).visibility)
        assertEquals(R.drawable.bongocat_maracas_up, frame())
        // The switch cleared the held left paw, so a right press shows the right paw alone.
        touch(R.id.buttonPawRight, MotionEvent.ACTION_DOWN)
        assertEquals(R.drawable.bongo_cat_paw_maraca_left_up_right_down, frame())
        assertTrue(played(R.raw.rattle))
    }

    @Test
    fun moreInstrumentsOpensTheSheetOfTwelve() {
        val grid = openSheet()
        assertEquals(12, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun pickFromTheSheetSwitchesTheInstrumentAndCountsIt() {
        // Position 0 maps to guitar; the pick closes the sheet, stores a count of 1 and gives the
        // right paw guitar02.
        pick(0)
        assertNull(activity.supportFragmentManager.findFragmentByTag("TAG"))
        assertEquals(R.drawable.guitar, frame(R.id.bongoCatInstrument))
        assertEquals(1, storedCount())
        touch(R.id.buttonPawRight, MotionEvent.ACTION_DOWN)
        assertTrue(played(R.raw.guitar02))
    }

    @Test
    fun fifthPickLoadsTheInterstitialWhichResetsTheCount() {
        // Each pick reopens the sheet; the count runs 1 to 4, and the fifth pick leaves 0, not 5.
        repeat(4) { pick(it) }
        assertEquals(4, storedCount())
        pick(4)
        assertEquals(0, storedCount())
    }

    @Test
    fun unknownNameIsCountedButIgnoredAndDestroyRemovesTheCount() {
        // Bypasses the sheet: an unknown name is still counted, but the instrument image stays
        // bongo.
        ViewModelProvider(activity)[BongoCatViewModel::class.java].setNameInstrument("Harp")
        assertEquals(1, storedCount())
        assertEquals(R.drawable.bongo, frame(R.id.bongoCatInstrument))
        // Destroying the activity removes the key, so storedCount reads null.
        controller.pause().stop().destroy()
        assertNull(storedCount())
    }
}
