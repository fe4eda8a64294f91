/*
 * Binds a fixed twelve-cell keypad from a list of codes where -2 hides the cell, -1 shows the
 * delete icon and any other value shows that number as text. Every cell's click sends its raw code
 * to the listener, so the receiver tells digits from the delete key by value.
 */
package ageverification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import app.analytics.setVisible
import app.ui.binding.CardContentBinding

class NumberPadAdapter(private val options: ArrayList<Int>, private val listener: OnNumberSelectedListener) :
    RecyclerView.Adapter<NumberPadAdapter.NumberViewHolder>() {

    /**
     * options must hold at least twelve entries, since getItemCount always reports 12 and each
     * position indexes the list directly.
     */
    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val option = this.options[position]
        // -2 is an empty slot, -1 the delete key
        when (option) {
            -2 -> holder.binding.root.setVisible(false)
            -1 -> holder.binding.iconImage.setVisible(true)
            else -> {
                holder.binding.titleText.setVisible(true)
                holder.binding.titleText.text = option.toString()
            }
        }

        // Captures this cell's code, so the delete cell sends -1 and a digit cell sends its digit.
        holder.binding.root.setOnClickListener {
            listener.onNumberSelected(option)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val binding = CardContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val params = binding.root.layoutParams as GridLayoutManager.LayoutParams
        val margin = dpToPx(16)
        // Sizes each cell to a third of the parent's measured height minus a 16 dp margin, so an
        // 1800 px parent with a 48 px margin gives 552 px cells.
        params.height = parent.measuredHeight / 3 - margin
        binding.root.layoutParams = params

        return NumberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 12
    }

    inner class NumberViewHolder(val binding: CardContentBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnNumberSelectedListener {
        fun onNumberSelected(number: Int)
    }
}
