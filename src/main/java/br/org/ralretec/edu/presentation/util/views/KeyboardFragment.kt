/*
 * Shows an on-screen letter keyboard and forwards each key press to a KeyTypedListener as a
 * one-character string. onCreateView inflates the keyboard layout, onViewCreated then registers
 * the fragment itself as the click listener on twenty-six letter views and a backspace image, and
 * onClick maps the clicked view's id to the string to send. The listener is the only state shared
 * with the caller; it can be passed to the constructor or assigned later through the property.
 */
package br.org.ralretec.edu.presentation.util.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import br.org.ralretec.edu.R
import input.KeyTypedListener
import app.resid.ViewIds

/**
 * The no-argument constructor is the one the framework uses when it re-creates a fragment, so
 * after such a re-creation the listener stays null until the host assigns it again.
 */
class KeyboardFragment() : Fragment(),
    View.OnClickListener {

    /**
     * Nullable, so key presses made while no listener is set are dropped by the safe calls in
     * onClick.
     */
    var onTypeListener: KeyTypedListener? = null

    constructor(onTypeListener: KeyTypedListener) : this() {
        this.onTypeListener = onTypeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.keyboard_layout, container, false)

    /**
     * Compares the clicked view's id with the R.id key ids; a null view or an id not listed falls
     * through the when and nothing is sent. Example: a tap on the view with id key_q calls
     * onKeyTyped with "Q".
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.key_a -> onTypeListener?.onKeyTyped("A")
            R.id.key_b -> onTypeListener?.onKeyTyped("B")
            R.id.key_c -> onTypeListener?.onKeyTyped("C")
            R.id.key_d -> onTypeListener?.onKeyTyped("D")
            R.id.key_e -> onTypeListener?.onKeyTyped("E")
            R.id.key_f -> onTypeListener?.onKeyTyped("F")
            R.id.key_g -> onTypeListener?.onKeyTyped("G")
            R.id.key_h -> onTypeListener?.onKeyTyped("H")
            R.id.key_i -> onTypeListener?.onKeyTyped("I")
            R.id.key_j -> onTypeListener?.onKeyTyped("J")
            R.id.key_k -> onTypeListener?.onKeyTyped("K")
            R.id.key_l -> onTypeListener?.onKeyTyped("L")
            R.id.key_m -> onTypeListener?.onKeyTyped("M")
            R.id.key_n -> onTypeListener?.onKeyTyped("N")
            R.id.key_o -> onTypeListener?.onKeyTyped("O")
            R.id.key_p -> onTypeListener?.onKeyTyped("P")
            R.id.key_q -> onTypeListener?.onKeyTyped("Q")
            R.id.key_r -> onTypeListener?.onKeyTyped("R")
            R.id.key_s -> onTypeListener?.onKeyTyped("S")
            R.id.key_t -> onTypeListener?.onKeyTyped("T")
            R.id.key_u -> onTypeListener?.onKeyTyped("U")
            R.id.key_v -> onTypeListener?.onKeyTyped("V")
            R.id.key_w -> onTypeListener?.onKeyTyped("W")
            R.id.key_x -> onTypeListener?.onKeyTyped("X")
            R.id.key_y -> onTypeListener?.onKeyTyped("Y")
            R.id.key_z -> onTypeListener?.onKeyTyped("Z")
            // Backspace is reported as a single space string, so a listener can tell it apart from
            // the letters only by that value.
            R.id.key_backspace -> onTypeListener?.onKeyTyped(" ")
        }
    }

    /**
     * Runs after onCreateView, so the fragment's view here is the inflated keyboard layout. Each
     * lookup uses ViewIds constants while onClick compares against R.id values, and a click only
     * produces a key when the two agree. The !! makes any key missing from the layout throw a
     * NullPointerException when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<AppCompatTextView>(ViewIds.keyA)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyB)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyC)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyD)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyE)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyF)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyG)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyH)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyI)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyJ)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyK)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyL)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyM)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyN)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyO)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyP)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyQ)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyR)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyS)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyT)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyU)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyV)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyW)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyX)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyY)!!.setOnClickListener(this)
        this.view?.findViewById<AppCompatTextView>(ViewIds.keyZ)!!.setOnClickListener(this)
        // Backspace is an image view rather than a text view, so it is looked up with a different
        // type but uses the same click handler.
        this.view?.findViewById<AppCompatImageView>(ViewIds.keyBackspace)!!.setOnClickListener(this)
    }
}
