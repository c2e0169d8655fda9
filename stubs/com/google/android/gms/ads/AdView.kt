// Stand-in for the ad SDK's banner view: a grey strip where the banner would be; it fetches no ad.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        setBackgroundColor(Color.LTGRAY)
    }

    fun loadAd(adRequest: AdRequest) {
        // No network: the stand-in keeps showing its grey strip.
    }

    fun destroy() {
        // The stand-in holds no ad, so there is nothing to release.
    }
}
