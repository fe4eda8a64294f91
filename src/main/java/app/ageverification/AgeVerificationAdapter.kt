/*
 * Drives a fixed twelve-cell number pad in a grid. Each cell's value comes from options by
 * position, and onBindViewHolder decides how to show it and forwards every tap, with its value, to
 * the listener. onCreateViewHolder sizes each cell from the parent's measured height, so the
 * parent must already be measured when cells are created, or cells get a height at or below zero.
 */
package app.ageverification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.util.setVisible
import br.org.ralretec.edu.R

// Number pad cells: -2 hides the cell, -1 shows the image cell, any other value is shown as text.
class AgeVerificationAdapter(
    private val options: ArrayList<Int>,
    val listener: OnNumberSelectedListener
) : RecyclerView.Adapter<AgeVerificationAdapter.NumberViewHolder>() {

    /**
     * Receives the cell's raw value, so -1 for the image cell arrives here like any digit.
     */
    interface OnNumberSelectedListener {
        fun onNumberSelected(number: Int)
    }

    inner class NumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Always reports twelve cells whatever the size of options, so options needs at least twelve
     * entries or binding throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = 12

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val number = options[position]
        with(holder.itemView) {
            when (number) {
                -2 -> setVisible(false)
                -1 -> findViewById<View>(R.id.iv)!!.setVisible(true)
                else -> {
                    findViewById<TextView>(R.id.tv)!!.setVisible(true)
                    findViewById<TextView>(R.id.tv)!!.text = number.toString()
                }
            }

            // Every cell gets a listener, including hidden and image cells, and it passes the
            // bound value unchanged.
            setOnClickListener { listener.onNumberSelected(number) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_age_verification_numbers, parent, false)
        // The cast only succeeds when the RecyclerView uses a GridLayoutManager, since the layout
        // params are generated by the parent's layout manager.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val columnCount = 3
        val size = parent.measuredHeight / columnCount
        // The parent height is split three ways, then shrunk by 16.dpToPx(); for example, a 900px
        // parent with 16.dpToPx() giving 32 yields 300 - 32 = 268px per cell.
        layoutParams.height = size - 16.dpToPx()
        view.layoutParams = layoutParams
        return NumberViewHolder(view)
    }
}
