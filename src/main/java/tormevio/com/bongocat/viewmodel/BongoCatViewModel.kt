/*
 * Keeps one reused Instrument, renames it on each setNameInstrument call and republishes it
 * through read-only LiveData, so observers always receive that same instance.
 */
package tormevio.com.bongocat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tormevio.com.bongocat.data.model.Instrument

class BongoCatViewModel : ViewModel() {
    private val mutableInstrumentLiveData = MutableLiveData<Instrument>()
    private val resultInstrumentData = Instrument()

    fun setNameInstrument(instrumentName: String) {
        resultInstrumentData.instrumentName = instrumentName
        // LiveData.setValue must run on the main thread and notifies active observers right away.
        mutableInstrumentLiveData.value = resultInstrumentData
    }

    val instrumentLiveData: LiveData<Instrument>
        get() = mutableInstrumentLiveData

    override fun onCleared() {
        super.onCleared()
    }
}
