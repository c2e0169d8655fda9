/*
 * Shows a bottom sheet with a three-column grid of instruments and a banner ad, and hands the
 * picked instrument's name to the activity-scoped BongoCatViewModel. onCreateView inflates the
 * layout, gets the shared view model and starts loading the ad. onViewCreated then builds the
 * instrument list and adapter. A tap on a cell comes back through onItemClicked, which stores the
 * name in the view model and closes the sheet.
 */
package tormevio.com.bongocat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tormevio.com.bongocat.R
import tormevio.com.bongocat.data.model.Instrument
import tormevio.com.bongocat.ui.adapter.InstrumentAdapter
import tormevio.com.bongocat.util.BongoCatConstants
import tormevio.com.bongocat.viewmodel.BongoCatViewModel

/**
 * The fragment is its own adapter click listener and is passed in as this.
 */
class InstrumentsBottomSheetFragment : BottomSheetDialogFragment(), InstrumentAdapter.OnItemClickListener {

    private lateinit var rvInstruments : RecyclerView
    private lateinit var bongoCatViewModel: BongoCatViewModel

    /**
     * Assigned in onCreateView and used again in onDestroyView, so both must run on the same view.
     */
    private lateinit var mAdView : AdView
    private lateinit var adRequest: AdRequest

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_instruments, container, false)

        rvInstruments = view.findViewById(R.id.rvInstruments)
        // Scoped to the host activity rather than this fragment, so the value set here survives
        // the sheet's dismissal and is shared with anything else using that activity's
        // ViewModelProvider.
        bongoCatViewModel = ViewModelProvider(requireActivity()).get(BongoCatViewModel::class.java)

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(requireContext())
        //Find AdView
        mAdView = view.findViewById(R.id.adView)
        //Inicitialize an AdRequest
        adRequest = AdRequest.Builder().build()
        //Load the ad
        mAdView.loadAd(adRequest)

        return view
    }

    override fun onDestroyView() {
        // The banner goes with the sheet's view, so its ad is released on each dismiss.
        mAdView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView's return path because it relies on rvInstruments
        // already being found in the inflated view.
        setUpViews()
    }
    private fun setUpViews() {
        // The name is what reaches the view model, and the main screen matches it on the same
        // BongoCatConstants.
        val instrumentList = listOf(
            Instrument(BongoCatConstants.GUITAR, R.drawable.ic_guitar),
            Instrument(BongoCatConstants.PIANO, R.drawable.ic_piano),
            Instrument(BongoCatConstants.SCREAM, R.drawable.ic_scream),
            Instrument(BongoCatConstants.DRUM, R.drawable.ic_drum),
            Instrument(BongoCatConstants.DJ, R.drawable.ic_dj),
            Instrument(BongoCatConstants.VIOLIN, R.drawable.ic_violin),
            Instrument(BongoCatConstants.CHICKEN, R.drawable.ic_chicken),
            Instrument(BongoCatConstants.FLUTE, R.drawable.ic_flute),
            Instrument(BongoCatConstants.UKULELE, R.drawable.ic_ukulele),
            Instrument(BongoCatConstants.MEOW, R.drawable.ic_meow),
            Instrument(BongoCatConstants.RAT, R.drawable.ic_rat),
            Instrument(BongoCatConstants.TRIANGLE, R.drawable.ic_triangle)
        )
        val instrumentAdapter = InstrumentAdapter(instrumentList, this)
        rvInstruments.adapter = instrumentAdapter
        // Three columns, so the twelve entries above fill four rows.
        rvInstruments.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)

        // Keep the bottom sheet from intercepting the grid's scroll gestures
        rvInstruments.setOnTouchListener { v, event ->
            when (event.action) {
                // From the first touch until the finger lifts, the parent is told not to take the
                // gesture over.
                MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The event goes straight to the RecyclerView's own handler because returning true
            // below marks it consumed, and the default handling would otherwise be skipped.
            v.onTouchEvent(event)
            true
        }
    }
    /**
     * Called by the adapter when a cell is tapped.
     */
    override fun onItemClicked(instrument: Instrument) {
        bongoCatViewModel.setNameInstrument(instrument.instrumentName)
        // The name is stored before dismissing, so it is already in the view model when the
        // sheet's view is torn down.
        dismiss()
    }
}
