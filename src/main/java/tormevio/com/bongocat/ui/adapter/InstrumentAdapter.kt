/*
 * Binds a fixed list of Instrument values into grid cells showing each name and icon, and turns a
 * cell tap into a call on the OnItemClickListener given at construction. The list is only read by
 * position, so getItemCount is simply its size.
 */
package tormevio.com.bongocat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tormevio.com.bongocat.R
import tormevio.com.bongocat.data.model.Instrument

class InstrumentAdapter(
    private val instrumentList: List<Instrument>,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<InstrumentAdapter.InstrumentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_instrument, parent, false)
        return InstrumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        holder.bind(instrumentList[position], itemClickListener)
    }

    override fun getItemCount(): Int {
        return instrumentList.size
    }

    class InstrumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivInstrument: ImageView = itemView.findViewById(R.id.ivInstrument)
        private val tvInstrument: TextView = itemView.findViewById(R.id.tvInstrument)

        fun bind(instrument: Instrument, clickListener: OnItemClickListener) {
            tvInstrument.text = instrument.instrumentName
            ivInstrument.setImageResource(instrument.instrumentImage)
            // Each bind replaces the previous click listener, so a recycled cell reports the
            // instrument it currently shows.
            itemView.setOnClickListener {
                clickListener.onItemClicked(instrument)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(instrument: Instrument)
    }
}
