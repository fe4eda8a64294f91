/*
 * A custom on-screen keyboard that inflates its own key layout and acts as the single click
 * listener for every key. Each click is matched by view id to a string and forwarded to the
 * KeyTypedListener. When hasAccents is true, the vowel keys and C do not type. They swap the
 * letter panel for an accent panel whose four choice views are filled from that letter's list, and
 * tapping a choice types it and brings the letters back. The binding is cleared on detach and
 * rebuilt on reattach, so clicks in between throw.
 */
package br.org.ralretec.edu.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.KeyboardBinding
import input.KeyTypedListener

class KeyboardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), View.OnClickListener {

    private var _binding: KeyboardBinding? = null

    private val binding get() = _binding!!

    /**
     * The first entry of each list is the plain letter. Only four choice views exist, so
     * showAccentChoices would never show a fifth entry.
     */
    val accentsA = listOf("A", "Á", "Â", "Ã")
    val accentsE = listOf("E", "É", "Ê")
    val accentsI = listOf("I", "Í")
    val accentsO = listOf("O", "Ó", "Ô", "Õ")
    val accentsU = listOf("U", "Ú")
    val accentsC = listOf("C", "Ç")

    /**
     * Filled in the order letterValue1 to letterValue4, so index i receives accents[i].
     */
    var letterViews = mutableListOf<AppCompatTextView>()

    /**
     * This stays null until setKeyListener is called, and typed keys are silently dropped while it
     * is null.
     */
    private var listener: KeyTypedListener? = null

    init {
        // With attachToRoot true, the inflated layout becomes child 0 of this view, and
        // onAttachedToWindow rebinds from getChildAt(0).
        _binding = KeyboardBinding.inflate(LayoutInflater.from(ctx), this, true)
        // Both calls read binding, so they must run after it is assigned.
        collectLetterViews()
        setupClickListeners()
    }

    private fun collectLetterViews() {
        letterViews.add(binding.letterValue1)
        letterViews.add(binding.letterValue2)
        letterViews.add(binding.letterValue3)
        letterViews.add(binding.letterValue4)
    }

    /**
     * Off by default, so the vowel and C keys type directly until this is set to true.
     */
    internal var hasAccents = false

    fun showLetterKeys() {
        binding.letterKeysLayout.visibility = View.VISIBLE
        binding.accentKeysLayout.visibility = View.GONE
    }

    /**
     * With hasAccents true, typeKey("E", true) shows E, É and Ê, hides the fourth choice view and
     * calls no listener. With hasAccents false, the same call sends "E" to the listener.
     */
    private fun typeKey(type: String, shouldShowAccents: Boolean = false) {
        if (hasAccents && shouldShowAccents) {
            binding.letterKeysLayout.visibility = View.GONE
            binding.accentKeysLayout.visibility = View.VISIBLE
            showAccentsFor(type)
        } else {
            listener?.onKeyTyped(type)
        }
    }

    private fun showAccentsFor(type: String) {
        // Any other letter would switch the panel without refilling it, leaving the last choices
        // in place. onClick passes true only for these six letters.
        when (type) {
            "A" -> showAccentChoices(accentsA)
            "E" -> showAccentChoices(accentsE)
            "I" -> showAccentChoices(accentsI)
            "O" -> showAccentChoices(accentsO)
            "C" -> showAccentChoices(accentsC)
            "U" -> showAccentChoices(accentsU)
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            keyQ.setOnClickListener(this@KeyboardView)
            keyW.setOnClickListener(this@KeyboardView)
            keyE.setOnClickListener(this@KeyboardView)
            keyR.setOnClickListener(this@KeyboardView)
            keyT.setOnClickListener(this@KeyboardView)
            keyY.setOnClickListener(this@KeyboardView)
            keyU.setOnClickListener(this@KeyboardView)
            keyI.setOnClickListener(this@KeyboardView)
            keyO.setOnClickListener(this@KeyboardView)
            keyP.setOnClickListener(this@KeyboardView)
            keyA.setOnClickListener(this@KeyboardView)
            keyS.setOnClickListener(this@KeyboardView)
            keyD.setOnClickListener(this@KeyboardView)
            keyF.setOnClickListener(this@KeyboardView)
            keyG.setOnClickListener(this@KeyboardView)
            keyH.setOnClickListener(this@KeyboardView)
            keyJ.setOnClickListener(this@KeyboardView)
            keyK.setOnClickListener(this@KeyboardView)
            keyL.setOnClickListener(this@KeyboardView)
            keyZ.setOnClickListener(this@KeyboardView)
            keyX.setOnClickListener(this@KeyboardView)
            keyC.setOnClickListener(this@KeyboardView)
            keyV.setOnClickListener(this@KeyboardView)
            keyB.setOnClickListener(this@KeyboardView)
            keyN.setOnClickListener(this@KeyboardView)
            keyM.setOnClickListener(this@KeyboardView)
            keySpace.setOnClickListener(this@KeyboardView)
            letterValue1.setOnClickListener(this@KeyboardView)
            letterValue2.setOnClickListener(this@KeyboardView)
            letterValue3.setOnClickListener(this@KeyboardView)
            letterValue4.setOnClickListener(this@KeyboardView)
            keyBack.setOnClickListener(this@KeyboardView)
        }
    }

    private fun showAccentChoices(accents: List<String>) {
        // For C, views 1 and 2 show "C" and "Ç" and views 3 and 4 are GONE. A hidden view is set
        // VISIBLE again the next time a longer list needs it.
        for (index in letterViews.indices) {
            if (index >= accents.size) {
                letterViews[index].visibility = View.GONE
            } else {
                letterViews[index].visibility = View.VISIBLE
                letterViews[index].text = accents[index]
            }
        }
    }

    fun setKeyListener(listener: KeyTypedListener) {
        this.listener = listener
    }

    /**
     * A null view or an id not listed does nothing. Space always sends " " and never opens the
     * accent panel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.keyQ.id -> typeKey("Q")
            binding.keyW.id -> typeKey("W")
            binding.keyE.id -> typeKey("E", true)
            binding.keyR.id -> typeKey("R")
            binding.keyT.id -> typeKey("T")
            binding.keyY.id -> typeKey("Y")
            binding.keyU.id -> typeKey("U", true)
            binding.keyI.id -> typeKey("I", true)
            binding.keyO.id -> typeKey("O", true)
            binding.keyP.id -> typeKey("P")
            binding.keyA.id -> typeKey("A", true)
            binding.keyS.id -> typeKey("S")
            binding.keyD.id -> typeKey("D")
            binding.keyF.id -> typeKey("F")
            binding.keyG.id -> typeKey("G")
            binding.keyH.id -> typeKey("H")
            binding.keyJ.id -> typeKey("J")
            binding.keyK.id -> typeKey("K")
            binding.keyL.id -> typeKey("L")
            binding.keyZ.id -> typeKey("Z")
            binding.keyX.id -> typeKey("X")
            binding.keyC.id -> typeKey("C", true)
            binding.keyV.id -> typeKey("V")
            binding.keyB.id -> typeKey("B")
            binding.keyN.id -> typeKey("N")
            binding.keyM.id -> typeKey("M")
            binding.keySpace.id -> typeKey(" ")

            // A choice is typed with shouldShowAccents false, so it goes straight to the listener
            // whatever hasAccents is. Then the letter panel returns.
            binding.letterValue1.id -> {
                typeKey(binding.letterValue1.text.toString(), false)
                showLetterKeys()
            }

            binding.letterValue2.id -> {
                typeKey(binding.letterValue2.text.toString(), false)
                showLetterKeys()
            }
            binding.letterValue3.id -> {
                typeKey(binding.letterValue3.text.toString(), false)
                showLetterKeys()
            }
            binding.letterValue4.id -> {
                typeKey(binding.letterValue4.text.toString(), false)
                showLetterKeys()
            }
            // Back only returns to the letter panel and types nothing.
            binding.keyBack.id -> {
                showLetterKeys()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view put back after a detach binds its keys again, as they were inflated in init.
        if (_binding == null) _binding = KeyboardBinding.bind(getChildAt(0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Until the view is attached again, any binding access throws, including onClick and
        // showLetterKeys. Inflation happens only in init.
        _binding = null
    }

    companion object

}
