/*
 * Runs a single-screen tapping game. Two paw buttons swap the cat picture and play one of two
 * sounds, while a row of buttons and a bottom sheet choose which set of pictures and sounds is
 * active; banner and interstitial ads are also shown. The paw touch handlers update two shared
 * flags and pass them to two helpers, which pick an image from mutable resource-id fields and play
 * a sound through SoundManager. setBongoCatInstrument rewrites those fields, so it decides what
 * every later paw press shows and plays. A counter stored under "CCount" advances on each
 * bottom-sheet choice and starts an interstitial load when it reads 5.
 */
package tormevio.com.bongocat

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import tormevio.com.bongocat.ui.InstrumentsBottomSheetFragment
import tormevio.com.bongocat.util.BongoCatConstants
import tormevio.com.bongocat.util.SoundManager
import tormevio.com.bongocat.util.SpUtil
import tormevio.com.bongocat.viewmodel.BongoCatViewModel

class MainActivity : AppCompatActivity() {

    /**
     * In-memory copy of the "CCount" preference. It starts at 0 for each activity instance, is
     * pre-incremented by the instrument observer, and is set back to 0 when an interstitial loads
     * or the activity is destroyed.
     */
    private var count: Int = 0
    /**
     * Holds the most recently loaded interstitial. It is set in onAdLoaded and cleared in
     * onAdFailedToLoad.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var tvMoreInstruments: TextView
    private lateinit var bongoCatImageViewDefault: ImageView
    private lateinit var bongoCatImageInstrument: ImageView
    private lateinit var bongoCatPawRight: ImageButton
    private lateinit var bongoCatPawLeft: ImageButton
    private lateinit var buttonBongo: ImageButton
    private lateinit var buttonMaraca: ImageButton
    private lateinit var buttonXylophone: ImageButton
    private lateinit var buttonTable: ImageButton
    /**
     * Recreated in every onResume and cancelled in every onPause, so play calls only work while
     * the activity is resumed. The paw touch handlers depend on that window.
     */
    private lateinit var soundManager: SoundManager
    /**
     * Raw resource ids for the sounds the left paw (soundOne) and right paw (soundTwo) play. They
     * start as the bongo pair and are replaced by each instrument branch.
     */
    private var soundOne: Int = 0
    private var soundTwo: Int = 0

    private lateinit var mAdView: AdView

    private lateinit var sharedPreferencesUtil: SpUtil

    /**
     * These flags record which paw buttons are currently held, so one paw's handler can show a
     * picture that reflects the other paw. Every instrument switch clears both.
     */
    private var isPawLeftActive: Boolean = false
    private var isPawRightActive: Boolean = false

    /**
     * Active image set, as drawable ids, read by the paw helpers. The set has a default image used
     * when both paws are down, a paws-up image, and one image per single paw down.
     * setBongoCatInstrument overwrites all four.
     */
    private var pawImageLeftDown: Int = 0
    private var pawImageRightDown: Int = 0
    private var bongoCatImageDefault: Int = 0
    private var bongoCatImagePawsUp: Int = 0

    /**
     * Maraca drawable ids, fixed once in onCreate and only copied into the active image set by the
     * Maraca branch.
     */
    private var bongoCatMaracaDefault: Int = 0
    private var bongoCatMaracaLeftDown: Int = 0
    private var bongoCatMaracaRightDown: Int = 0
    private var bongoCatMaracasUp: Int = 0

    private lateinit var instrumentsBottomSheetFragment: InstrumentsBottomSheetFragment

    private lateinit var adRequest: AdRequest

    private lateinit var bongoCatViewModel: BongoCatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The ViewModel is scoped to this activity, so it outlives configuration changes. Its
        // instrumentLiveData carries the bottom-sheet choice back to this screen.
        bongoCatViewModel = ViewModelProvider(this)[BongoCatViewModel::class.java]

        // The ads SDK is initialised before the banner load below and before any interstitial
        // load.
        MobileAds.initialize(this)
        // The shared-preferences helper is initialised here, before any put, getInt or remove call
        // on "CCount".
        sharedPreferencesUtil = SpUtil.getInstance()
        sharedPreferencesUtil.initialize(this, "bongocatsp")

        mAdView = findViewById(R.id.adView)
        adRequest = AdRequest.Builder().build()
        // The banner ad loads once per onCreate. The same AdRequest is reused later for
        // interstitial loads.
        mAdView.loadAd(adRequest)

        bongoCatImageViewDefault = findViewById(R.id.bongoCatImageView)
        bongoCatImageInstrument = findViewById(R.id.bongoCatInstrument)
        bongoCatPawRight = findViewById(R.id.buttonPawRight)
        bongoCatPawLeft = findViewById(R.id.buttonPawLeft)
        buttonBongo = findViewById(R.id.buttonBongo)
        buttonMaraca = findViewById(R.id.buttonMaraca)
        buttonXylophone = findViewById(R.id.buttonXylophone)
        buttonTable = findViewById(R.id.buttonTable)
        // These initial values match the Bongo branch of setBongoCatInstrument, so the paws work
        // as bongos before any instrument is picked.
        bongoCatImageDefault = R.drawable.bongocat0
        bongoCatImagePawsUp = R.drawable.bongocattest1
        pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
        pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
        bongoCatMaracaDefault = R.drawable.bongocat_maraca0
        bongoCatMaracasUp = R.drawable.bongocat_maracas_up
        bongoCatMaracaLeftDown = R.drawable.bongo_cat_paw_maraca_right_up_left_down
        bongoCatMaracaRightDown = R.drawable.bongo_cat_paw_maraca_left_up_right_down
        tvMoreInstruments = findViewById(R.id.tvMoreInstruments)
        instrumentsBottomSheetFragment = InstrumentsBottomSheetFragment()
        soundOne = R.raw.bongo01
        soundTwo = R.raw.bongo02

        // Both paw listeners return the helper's true result, which consumes every event so the
        // view keeps receiving the matching ACTION_UP.
        bongoCatPawLeft.setOnTouchListener { _, event ->
            return@setOnTouchListener setBongoCatPawLeft(event)
        }

        bongoCatPawRight.setOnTouchListener { _, event ->
            return@setOnTouchListener setBongoCatPawRight(event)
        }

        buttonBongo.setOnClickListener {
            setBongoCatInstrument(BongoCatInstrument.Bongo)
        }

        buttonMaraca.setOnClickListener {
            setBongoCatInstrument(BongoCatInstrument.Maraca)
        }

        buttonXylophone.setOnClickListener {
            setBongoCatInstrument(BongoCatInstrument.Xylophone)
        }

        buttonTable.setOnClickListener {
            setBongoCatInstrument(BongoCatInstrument.Table)
        }

        // The bottom sheet opens only on lift-off. Returning true consumes every touch event on
        // this view.
        tvMoreInstruments.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                instrumentsBottomSheetFragment.show(supportFragmentManager, "TAG")
            }
            true
        }

        tvMoreInstruments.setOnClickListener {
            instrumentsBottomSheetFragment.show(supportFragmentManager, "TAG")
        }


        // Because the observer is tied to this activity's lifecycle, it runs only while the
        // activity is started. After a configuration change, the surviving ViewModel delivers the
        // last value again, which increments and stores count once more. Each emission
        // pre-increments count before storing it: for example, the fifth emission in one activity
        // instance writes 5, and the following setBongoCatInstrument call reads 5 and requests an
        // interstitial.
        bongoCatViewModel.instrumentLiveData.observe(this) { instrument ->
            sharedPreferencesUtil.put(this, "CCount", ++count)
            // Matching is done on instrumentName against the BongoCatConstants values. A name that
            // matches none of them changes nothing, although count has already been stored.
            when (instrument.instrumentName) {
                BongoCatConstants.GUITAR -> setBongoCatInstrument(BongoCatInstrument.Guitar)

                BongoCatConstants.PIANO -> setBongoCatInstrument(BongoCatInstrument.Piano)

                BongoCatConstants.SCREAM -> setBongoCatInstrument(BongoCatInstrument.Scream)

                BongoCatConstants.DRUM -> setBongoCatInstrument(BongoCatInstrument.Drum)
                BongoCatConstants.VIOLIN -> setBongoCatInstrument(BongoCatInstrument.Violin)

                BongoCatConstants.CHICKEN -> setBongoCatInstrument(BongoCatInstrument.Chicken)

                BongoCatConstants.FLUTE -> setBongoCatInstrument(BongoCatInstrument.Flute)
                BongoCatConstants.UKULELE -> setBongoCatInstrument(BongoCatInstrument.Ukulele)
                BongoCatConstants.MEOW -> setBongoCatInstrument(BongoCatInstrument.Meow)
                BongoCatConstants.RAT -> setBongoCatInstrument(BongoCatInstrument.Rat)
                BongoCatConstants.TRIANGLE -> setBongoCatInstrument(BongoCatInstrument.Triangle)
                BongoCatConstants.DJ -> setBongoCatInstrument(BongoCatInstrument.DJ)
            }
        }
    }

    /**
     * The result depends on the other paw. For example, pressing left while right is up sends
     * (false, true), and the helper shows pawImageLeftDown and plays soundOne. Pressing left while
     * right is held sends (true, true), and it shows bongoCatImageDefault.
     */
    private fun setBongoCatPawLeft(event: MotionEvent): Boolean {
        // Only ACTION_DOWN and ACTION_UP are matched. Every other action value, including move and
        // cancel, leaves the flags and image untouched.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The flag is set before the helper call so the right handler sees it if the right
                // paw is pressed next.
                isPawLeftActive = true
                setBongoCatEventDownResources(
                    isPawRightActive,
                    true,
                    bongoCatImageDefault,
                    pawImageRightDown,
                    pawImageLeftDown,
                    soundOne
                )
            }
            MotionEvent.ACTION_UP -> {
                // Releasing left while right is still held passes isPawRightActive true, so the
                // helper shows pawImageRightDown instead of the paws-up image.
                isPawLeftActive = false
                setBongoCatEventUpResources(
                    isPawRightActive,
                    false,
                    pawImageLeftDown,
                    pawImageRightDown,
                    bongoCatImagePawsUp
                )
            }
        }

        // Always returns true, so the touch is reported as handled whatever its action.
        return true
    }

    /**
     * This mirrors the left handler, passing true for the right flag and playing soundTwo on
     * press. Releasing right while left is held shows pawImageLeftDown.
     */
    private fun setBongoCatPawRight(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPawRightActive = true
                setBongoCatEventDownResources(
                    true,
                    isPawLeftActive, bongoCatImageDefault,
                    pawImageRightDown, pawImageLeftDown,
                    soundTwo
                )
            }
            MotionEvent.ACTION_UP -> {
                isPawRightActive = false
                setBongoCatEventUpResources(
                    false,
                    isPawLeftActive,
                    pawImageLeftDown,
                    pawImageRightDown,
                    bongoCatImagePawsUp
                )
            }
        }

        return true
    }

    /**
     * Picks the image after a paw lifts. The parameters shadow the fields of the same names, so
     * only the values passed by the caller are used. Right takes priority over left, and with
     * neither paw active the paws-up image is shown. No sound is played on release.
     */
    private fun setBongoCatEventUpResources(
        isPawRightActive: Boolean,
        isPawLeftActive: Boolean,
        pawImageLeft: Int,
        pawImageRight: Int,
        bongoCatImagePawsUp: Int
    ) {
        if (isPawRightActive) {
            bongoCatImageViewDefault.setImageResource(pawImageRight)
        } else if (isPawLeftActive) {
            bongoCatImageViewDefault.setImageResource(pawImageLeft)
        } else {
            bongoCatImageViewDefault.setImageResource(bongoCatImagePawsUp)
        }
    }

    /**
     * Picks the image after a paw presses, then plays the given sound. Both paws down, or neither,
     * shows bongoCatImageDefault; exactly one paw down shows that paw's image. The image is set
     * before the sound is requested.
     */
    private fun setBongoCatEventDownResources(
        isPawRightActive: Boolean,
        isPawLeftActive: Boolean,
        bongoCatImageDefault: Int,
        pawImageRight: Int,
        pawImageLeft: Int, sound: Int
    ) {
        if (isPawLeftActive && isPawRightActive) {
            bongoCatImageViewDefault.setImageResource(bongoCatImageDefault)
        } else {
            if (isPawRightActive) {
                bongoCatImageViewDefault.setImageResource(pawImageRight)
            } else if (isPawLeftActive) {
                bongoCatImageViewDefault.setImageResource(pawImageLeft)
            } else {
                bongoCatImageViewDefault.setImageResource(bongoCatImageDefault)
            }
        }

        // The sound is a raw resource id, one of those loaded in initSoundManager. It plays on
        // every press, whichever image was chosen.
        soundManager.play(sound)
    }

    /**
     * A fresh SoundManager is built on each resume to pair with the cancel in onPause. Touch input
     * only arrives once the activity is resumed, so the paw handlers find it initialised.
     */
    override fun onResume() {
        super.onResume()
        initSoundManager()
    }

    /**
     * Every raw id that any instrument branch assigns to soundOne or soundTwo is loaded here, once
     * per resume. The start call follows all the load calls.
     */
    private fun initSoundManager() {
        soundManager = SoundManager(this, 3)
        soundManager.load(R.raw.bongo01)
        soundManager.load(R.raw.bongo02)
        soundManager.load(R.raw.rattle)
        soundManager.load(R.raw.xylophone_sound01)
        soundManager.load(R.raw.xylophone_sound02)
        soundManager.load(R.raw.table)
        soundManager.load(R.raw.guitar01)
        soundManager.load(R.raw.guitar02)
        soundManager.load(R.raw.piano01)
        soundManager.load(R.raw.piano02)
        soundManager.load(R.raw.scream)
        soundManager.load(R.raw.drum01)
        soundManager.load(R.raw.drum02)
        soundManager.load(R.raw.dj01)
        soundManager.load(R.raw.dj02)
        soundManager.load(R.raw.violin01)
        soundManager.load(R.raw.violin02)
        soundManager.load(R.raw.chicken01)
        soundManager.load(R.raw.chicken02)
        soundManager.load(R.raw.flute01)
        soundManager.load(R.raw.flute02)
        soundManager.load(R.raw.ukulele01)
        soundManager.load(R.raw.ukulele02)
        soundManager.load(R.raw.meow01)
        soundManager.load(R.raw.meow02)
        soundManager.load(R.raw.rat01)
        soundManager.load(R.raw.rat02)
        soundManager.load(R.raw.triangle01)
        soundManager.load(R.raw.triangle02)
        soundManager.start()
    }

    /**
     * The manager built in the matching onResume is cancelled here. The next onResume replaces it
     * rather than reusing it.
     */
    override fun onPause() {
        super.onPause()
        soundManager.cancel()
    }

    /**
     * Covers both the built-in button instruments and the bottom-sheet ones. Every object is
     * handled by a named branch in setBongoCatInstrument.
     */
    sealed class BongoCatInstrument {
        object Bongo : BongoCatInstrument()
        object Maraca : BongoCatInstrument()
        object Xylophone : BongoCatInstrument()
        object Table : BongoCatInstrument()
        object Guitar : BongoCatInstrument()
        object Piano : BongoCatInstrument()
        object Scream : BongoCatInstrument()
        object Drum : BongoCatInstrument()
        object DJ : BongoCatInstrument()
        object Violin : BongoCatInstrument()
        object Chicken : BongoCatInstrument()
        object Flute : BongoCatInstrument()
        object Ukulele : BongoCatInstrument()
        object Meow : BongoCatInstrument()
        object Rat : BongoCatInstrument()
        object Triangle : BongoCatInstrument()
    }

    /**
     * Swaps the whole active set of images, sounds and instrument overlay, so the next paw press
     * uses the new set. The direct buttons call this without changing count, so they only trigger
     * an ad if the stored value already equals 5.
     */
    private fun setBongoCatInstrument(bongoCatInstrument: BongoCatInstrument) {
        // This is an equality test on the persisted value. The load is asynchronous, so the
        // instrument switch below proceeds whether or not an ad arrives.
        if (sharedPreferencesUtil.getInt(this, "CCount", 0) == 5) {
            showInterstitial(this, this, adRequest)
        }
        // Each branch follows the same pattern. It clears both paw flags, sets the overlay's
        // visibility, image and rotation, shows a paws-up picture, then assigns soundOne, soundTwo
        // and the four image ids.
        when (bongoCatInstrument) {
            BongoCatInstrument.Bongo -> {
                // The flags are cleared so a paw held across the switch does not keep a stale down
                // state. A later ACTION_UP then shows the new set's paws-up image.
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageInstrument.setImageResource(R.drawable.bongo)
                soundOne = R.raw.bongo01
                soundTwo = R.raw.bongo02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            // This set has no overlay image; the instrument is drawn into the cat images held in
            // the bongoCatMaraca fields. Both paws play the same rattle sound.
            BongoCatInstrument.Maraca -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.INVISIBLE
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocat_maracas_up)
                soundOne = R.raw.rattle
                soundTwo = R.raw.rattle
                bongoCatImageDefault = bongoCatMaracaDefault
                bongoCatImagePawsUp = bongoCatMaracasUp
                pawImageLeftDown = bongoCatMaracaLeftDown
                pawImageRightDown = bongoCatMaracaRightDown
            }

            BongoCatInstrument.Xylophone -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageInstrument.setImageResource(R.drawable.xylophone)
                soundOne = R.raw.xylophone_sound02
                soundTwo = R.raw.xylophone_sound01
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Table -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.INVISIBLE
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                bongoCatImageInstrument.rotation = 6F
                soundOne = R.raw.table
                soundTwo = R.raw.table
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Guitar -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.guitar)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.guitar01
                soundTwo = R.raw.guitar02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Piano -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.piano)
                // The rotation is in degrees on the overlay view. Piano, Drum and DJ use 12, and
                // the other visible overlays use 6.
                bongoCatImageInstrument.rotation = 12F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.piano01
                soundTwo = R.raw.piano02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            // This branch never sets rotation, so the overlay keeps whatever rotation the previous
            // instrument set. The overlay is hidden here anyway.
            BongoCatInstrument.Scream -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.INVISIBLE
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocatscream)
                soundOne = R.raw.scream
                soundTwo = R.raw.scream
                bongoCatImageDefault = R.drawable.bongocatscream0
                bongoCatImagePawsUp = R.drawable.bongocatscream
                pawImageLeftDown = R.drawable.bongocatscream_right_up_left_down
                pawImageRightDown = R.drawable.bongocatscream_left_up_right_down
            }

            BongoCatInstrument.Drum -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.drum)
                bongoCatImageInstrument.rotation = 12F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocat_drum_up)
                soundOne = R.raw.drum01
                soundTwo = R.raw.drum02
                bongoCatImageDefault = R.drawable.bongocat_drum0
                bongoCatImagePawsUp = R.drawable.bongocat_drum_up
                pawImageLeftDown = R.drawable.bongocatdrum_right_up_left_down
                pawImageRightDown = R.drawable.bongocatdrum_left_up_right_down
            }

            BongoCatInstrument.DJ -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.dj)
                bongoCatImageInstrument.rotation = 12F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.dj01
                soundTwo = R.raw.dj02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Violin -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.violin)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.violin01
                soundTwo = R.raw.violin02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Chicken -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.chicken)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.chicken01
                soundTwo = R.raw.chicken02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Flute -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.flauta)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.flute01
                soundTwo = R.raw.flute02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Ukulele -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.ukulele)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.ukulele01
                soundTwo = R.raw.ukulele02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            // The overlay is hidden, and the default and single-paw images come from the meow
            // drawables. The paws-up image stays the shared bongocattest1.
            BongoCatInstrument.Meow -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.INVISIBLE
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.meow01
                soundTwo = R.raw.meow02
                bongoCatImageDefault = R.drawable.bongocatmeow0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongocatmeow_right_up_left_down
                pawImageRightDown = R.drawable.bongocatmeow_left_up_right_down
            }

            BongoCatInstrument.Rat -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.rat)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.rat01
                soundTwo = R.raw.rat02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            BongoCatInstrument.Triangle -> {
                isPawLeftActive = false
                isPawRightActive = false
                bongoCatImageInstrument.visibility = View.VISIBLE
                bongoCatImageInstrument.setImageResource(R.drawable.triangle)
                bongoCatImageInstrument.rotation = 6F
                bongoCatImageViewDefault.setImageResource(R.drawable.bongocattest1)
                soundOne = R.raw.triangle01
                soundTwo = R.raw.triangle02
                bongoCatImageDefault = R.drawable.bongocat0
                bongoCatImagePawsUp = R.drawable.bongocattest1
                pawImageLeftDown = R.drawable.bongo_cat_paw_right_up_left_down
                pawImageRightDown = R.drawable.bongo_cat_paw_left_up_right_down
            }

            else -> {
                Toast.makeText(this, "This instrument has not been added yet", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. The context parameter is only used
     * for the preference write, and activity is the host the ad is shown on.
     */
    private fun showInterstitial(
        context: Context,
        activity: MainActivity,
        adRequest: AdRequest
    ) {
        // The ad unit id is read from string resources. The outcome arrives in one of the two
        // callbacks below.
        InterstitialAd.load(
            this,
            getString(R.string.ad_unit_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Resetting count and the stored "CCount" to 0 here means the next trigger needs
                // five more bottom-sheet selections. Nothing is reset if the load fails.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    Log.i("TAG", "onAdLoaded")
                    if (mInterstitialAd != null) {
                        count = 0
                        sharedPreferencesUtil.put(context, "CCount", count)
                        mInterstitialAd?.show(activity)
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    }
                }

                // The error message is logged and the held ad is dropped. The counter is left
                // unchanged.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.i("TAG", loadAdError.message)
                    mInterstitialAd = null
                }
            }
        )
    }

    /**
     * The "CCount" key is removed, so a new activity instance starts counting from 0 to match its
     * fresh in-memory count. The banner is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        count = 0
        sharedPreferencesUtil.remove(this, "CCount")
        mAdView.destroy()
        super.onDestroy()
    }
}
