// Stand-in for the ad SDK's AdRequest: ads are not rebuilt here, the request carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
