// Stand-in for the ad SDK's entry point: there is no SDK to initialize.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
