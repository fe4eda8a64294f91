/*
 * Runs a drag-and-drop ordering question with six option views and two answer slots. onFinished
 * records each option's home container in parentOf and wires the touch, drag and click listeners.
 * onQuestionSelected then moves any placed options back home, fills the six option views from the
 * question and builds soundArray from option orders. Touching an option starts a drag that carries
 * the option view itself as local state. Answer slots swap their occupant with the dropped view,
 * while home containers simply take it. Each drag end re-shows and re-enables all options, and
 * isAnswerCorrect checks the slot tags.
 */
package br.org.ralretec.edu.presentation.ui.quiz.fragments

import app.util.getDrawableByName
import app.analytics.loadImage
import app.analytics.logError
import app.analytics.playUri
import app.util.setVisible
import app.ui.binding.MainContentBinding

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Question
import br.org.ralretec.edu.data.model.QuestionTitle
import br.org.ralretec.edu.domain.enums.EnumFile

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource

import java.util.Locale

@Suppress("DEPRECATION")
class QuizQORD3x2Fragment:QuizAbstractFragment<MainContentBinding>() {
    /**
     * Set in onCreateView and read through requireBinding by every other method here.
     */
    override var binding: MainContentBinding? = null
    /**
     * One URI per question option, indexed by option order; rebuilt for each question and read by
     * OptionTouchListener at drag start.
     */
    lateinit var soundArray: Array<Uri>
    /**
     * Maps each draggable option view to its home container, so onQuestionSelected can send
     * options sitting in the answer slots back where they started.
     */
    lateinit var parentOf:HashMap<View,ViewGroup>

    /**
     * Listeners and parentOf are installed here, from onViewCreated, once per view creation, before
     * any question is selected.
     */
    override fun onFinished() {
        // Keys are the six views given OptionTouchListener below; values are the containers given
        // OptionDragListener, paired one to one.
        parentOf = hashMapOf(
            requireBinding().container to requireBinding().container2,
            requireBinding().container13 to requireBinding().container16,
            requireBinding().container17 to requireBinding().container18,
            requireBinding().container19 to requireBinding().containerMedia,
            requireBinding().containerTools to requireBinding().container10,
            requireBinding().container11 to requireBinding().container12
        )

        // container14 and container15 are the two answer slots; isAnswerCorrect and areSlotsFilled
        // read only these.
        requireBinding().container14.setOnDragListener(AnswerSlotDragListener())
        requireBinding().container15.setOnDragListener(AnswerSlotDragListener())

        // Home containers accept any option, not just their own, so an option can be parked in
        // another option's home.
        requireBinding().container2.setOnDragListener(OptionDragListener())
        requireBinding().container16.setOnDragListener(OptionDragListener())
        requireBinding().container18.setOnDragListener(OptionDragListener())
        requireBinding().containerMedia.setOnDragListener(OptionDragListener())
        requireBinding().container10.setOnDragListener(OptionDragListener())
        requireBinding().container12.setOnDragListener(OptionDragListener())

        requireBinding().container.setOnTouchListener(OptionTouchListener())
        requireBinding().container13.setOnTouchListener(OptionTouchListener())
        requireBinding().container17.setOnTouchListener(OptionTouchListener())
        requireBinding().container19.setOnTouchListener(OptionTouchListener())
        requireBinding().containerTools.setOnTouchListener(OptionTouchListener())
        requireBinding().container11.setOnTouchListener(OptionTouchListener())

        // individualNotebook acts as the submit control; its enabled state is recomputed from
        // areSlotsFilled after drags and after title audio ends.
        requireBinding().individualNotebook.setOnClickListener{ onSubmitClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainContentBinding.inflate(layoutInflater, container, false)

        return requireBinding().root
    }

    override fun onQuestionSelected(question: Question) {
        // Clears each slot's child back into its home container via parentOf; a view with no entry
        // there is removed and left detached.
        requireBinding().container14.getChildAt(0)?.let {
            requireBinding().container14.removeView(it)
            parentOf[it]?.addView(it)
        }
        requireBinding().container15.getChildAt(0)?.let {
            requireBinding().container15.removeView(it)
            parentOf[it]?.addView(it)
        }
        // With both slots just cleared, this normally leaves submit disabled until two options are
        // dropped in.
        requireBinding().individualNotebook.isEnabled = areSlotsFilled()
        // Every entry starts as the drag-start feedback sound; options with their own sound
        // overwrite the entry at their order index below. The size counts null options too.
        soundArray = Array(question.questionOptions.size) {
            RawResourceDataSource.buildRawResourceUri(R.raw.feedback_drag_start)
        }
        // While title audio plays, submit is disabled and divider2 shown; on end the divider is
        // hidden, submit follows areSlotsFilled again, and the listener detaches itself, so each
        // play must add it anew, as playAudioTitle does.
        val listener : Player.Listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> if (playWhenReady) {
                        requireBinding().individualNotebookDivider2.setVisible(true)
                        requireBinding().individualNotebook.isEnabled=false
                    }
                    Player.STATE_ENDED -> {
                        requireBinding().individualNotebookDivider2.setVisible(false)
                        requireBinding().individualNotebook.isEnabled=areSlotsFilled()
                        player?.removeListener(this)
                    }
                    else -> Unit
                }
            }
        }

        // The audio button is hidden and unbound first, so a question without an audio title shows
        // no leftover button from the previous question.
        requireBinding().projectDeleteButton.setVisible(false)
        requireBinding().projectDeleteButton.setOnClickListener(null)
        // For each audio-typed title the button is shown, bound to that title and clicked at once,
        // so the title plays on load; with several audio titles the button ends up bound to the
        // last one.
        for(qt in question.questionTitles.filterNotNull()){
            if(qt.type?.code==EnumFile.AUDIO.code){
                // Configurar o player do áudio.
                requireBinding().projectDeleteButton.setVisible(true)
                requireBinding().projectDeleteButton.setOnClickListener { playAudioTitle(listener, qt, it) }
                // Reproduzir o áudio quando o botão é clicado.
                requireBinding().projectDeleteButton.callOnClick()
            }
        }

        // count maps the n-th non-null option to the n-th fixed option view; a seventh or later
        // option only logs an error, and with all three views null the safe calls skip it.
        var count = 0;
        for (qo in question.questionOptions.filterNotNull()) {
            var text : TextView? = null
            var image : AppCompatImageView? = null
            var container : View? = null
            when(count){
                0->{
                    text = requireBinding().text
                    image = requireBinding().image
                    container = requireBinding().container
                }
                1->{
                    text = requireBinding().text10
                    image = requireBinding().image10
                    container = requireBinding().container13
                }
                2->{
                    text = requireBinding().text11
                    image = requireBinding().image11
                    container = requireBinding().container17
                }
                3->{
                    text = requireBinding().text12
                    image = requireBinding().image12
                    container = requireBinding().container19
                }
                4->{
                    text = requireBinding().text13
                    image = requireBinding().image13
                    container = requireBinding().containerTools
                }
                5->{
                    text = requireBinding().text14
                    image = requireBinding().image14
                    container = requireBinding().container11
                }
                else->logError("count = "+count)
            }
            // The tag carries the option's order; the touch listener uses it to index soundArray,
            // and isAnswerCorrect expects order 0 in the first slot and order 1 in the second.
            container?.tag = qo.order
            // A null or empty description hides the text view.
            if (qo.description?.isNotEmpty() == true) {
                text?.setVisible(true)
                text?.text = qo.description
            } else {
                text?.setVisible(false)
            }

            if (qo.image != null) {
                if (image != null) {
                    image.setVisible(true)
                    // The image name is lowercased with the default locale and resolved to a
                    // drawable by that name.
                    val iconName = requireContext().getDrawableByName(qo.image!!.name.lowercase(Locale.getDefault()))
                    image.loadImage(iconName)
                }
            } else {
                image?.setVisible(false)
            }
            qo.sound?.let {
                val uriString = "file:///android_asset/sound/${it.name.lowercase(Locale.getDefault())}"
                if(soundArray.lastIndex>=qo.order){
                    soundArray[qo.order]=Uri.parse(uriString)
                }
            }
            count++;
        }
    }


    /**
     * Disables the pressed submit view and shows divider2 before handing off to setupPlayer.
     */
    private fun onSubmitClick(view: View) {
        view.isEnabled = false
        val text = requireBinding().individualNotebookDivider2
        text.setVisible(true)
        setupPlayer()
    }

    /**
     * Adds the state listener before each play because that listener removes itself on
     * STATE_ENDED.
     */
    private fun playAudioTitle(listener: Player.Listener, qt: QuestionTitle, view: View) {
        player?.addListener(listener)
        val uriString = "file:///android_asset/sound/${qt.file?.name!!.lowercase(Locale.getDefault())}"
        val uri = Uri.parse(uriString)
        player?.playUri(requireContext(), uri)
    }

    /**
     * On press, disables all six options, plays the sound at the option's order index (an index
     * outside soundArray plays nothing), re-enables only the touched view and starts a system drag
     * whose local state is the view itself. Both drag listeners depend on that local state. The
     * view stays hidden while its shadow moves and is shown again on ACTION_UP or by the drag-end
     * reset.
     */
    inner class OptionTouchListener : View.OnTouchListener{
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN-> {
                    requireBinding().container.isEnabled = false
                    requireBinding().container13.isEnabled = false
                    requireBinding().container17.isEnabled = false
                    requireBinding().container19.isEnabled = false
                    requireBinding().containerTools.isEnabled = false
                    requireBinding().container11.isEnabled = false
                    soundArray.getOrNull(v.tag.toString().toInt())?.let {
                        player?.playUri(requireContext(),it)
                    }
                    v.isEnabled = true
                    // Criar um ClipData com o conteúdo do drag
                    val item = ClipData.Item(v.tag.toString())
                    // The clip label and text both carry the order tag, but the drop handlers here
                    // read localState, not the clip.
                    val data = ClipData(v.tag.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)

                    // Criar um DragShadowBuilder simples
                    val shadowBuilder = View.DragShadowBuilder(v)

                    // Iniciar o drag
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        v.startDrag(data, shadowBuilder, v, 0)
                    } else {
                        v.startDragAndDrop(data, shadowBuilder, v, 0)
                    }

                    // Esconder a View original
                    v.visibility = View.INVISIBLE

                    return true
                }
                MotionEvent.ACTION_UP -> {
                    v.visibility = View.VISIBLE
                    return true
                }
            }
            return false
        }
    }

    /**
     * Handles drags for the home containers and returns true for every event, so these containers
     * receive both the drop and the drag end. On drop, it moves the dragged view in only when it
     * comes from another container and then plays the pop sound. A drop on its current parent does
     * nothing.
     */
    inner class OptionDragListener : View.OnDragListener{
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                // Obter a View sendo arrastada
                val draggedView = event.localState as View

                when (event.action) {
                    DragEvent.ACTION_DROP -> {
                        // Obter o pai anterior da View arrastada
                        val oldParent = draggedView.parent as ViewGroup
                        // Obter a nova View alvo (onde a View arrastada foi solta)
                        val newParent = v as ViewGroup
                        // Verificar se a View está sendo solta em um novo contêiner
                        if (oldParent != newParent) {
                            // Remover a View do pai original
                            oldParent.removeView(draggedView)

                            // Adicionar a View ao novo contêiner
                            newParent.addView(draggedView)
                            val uri = RawResourceDataSource.buildRawResourceUri(R.raw.pop_02)
                            player?.playUri(requireContext(),uri)
                        }
                    }
                    // Drag end reaches every listening view, so this reset runs once per home
                    // container. It also shows the dragged view, hidden at drag start, again when
                    // it was dropped outside any target.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        requireBinding().individualNotebook.isEnabled = areSlotsFilled()
                        requireBinding().container.isEnabled = true
                        requireBinding().container.visibility = View.VISIBLE
                        requireBinding().container13.isEnabled = true
                        requireBinding().container13.visibility = View.VISIBLE
                        requireBinding().container17.isEnabled = true
                        requireBinding().container17.visibility = View.VISIBLE
                        requireBinding().container19.isEnabled = true
                        requireBinding().container19.visibility = View.VISIBLE
                        requireBinding().containerTools.isEnabled = true
                        requireBinding().containerTools.visibility = View.VISIBLE
                        requireBinding().container11.isEnabled = true
                        requireBinding().container11.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requireBinding().container.isEnabled = true
                requireBinding().container.visibility = View.VISIBLE
                requireBinding().container13.isEnabled = true
                requireBinding().container13.visibility = View.VISIBLE
                requireBinding().container17.isEnabled = true
                requireBinding().container17.visibility = View.VISIBLE
                requireBinding().container19.isEnabled = true
                requireBinding().container19.visibility = View.VISIBLE
                requireBinding().containerTools.isEnabled = true
                requireBinding().containerTools.visibility = View.VISIBLE
                requireBinding().container11.isEnabled = true
                requireBinding().container11.visibility = View.VISIBLE
            }

            return true
        }

    }

    /**
     * Handles drags for the two answer slots. Returning true on DRAG_STARTED lets a slot receive
     * the later drop and end events; any event not listed returns false.
     */
    inner class AnswerSlotDragListener : View.OnDragListener{
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        return true
                    }

                    // Shows the slot itself again and refreshes submit; the options are restored
                    // by OptionDragListener's drag-end handling.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        v.visibility = View.VISIBLE
                        requireBinding().individualNotebook.isEnabled = areSlotsFilled()
                    }
                    DragEvent.ACTION_DROP -> {
                        // Obter a View sendo arrastada
                        val draggedView = event.localState as View

                        // Obter o pai anterior da View arrastada
                        val oldParent = draggedView.parent as ViewGroup
                        // Obter a nova View alvo (onde a View arrastada foi solta)
                        val newParent = v as ViewGroup
                        // Trocar a posição do item contido no contêiner alvo com a View arrastada
                        oldParent.removeView(draggedView)
                        // Swap example: dragging option A out of container2 onto a slot holding B
                        // moves B into container2, A's previous parent, not into B's own home.
                        // Dragging A from container14 onto container15 holding B leaves B in
                        // container14. Either way each slot keeps at most one child.
                        if(newParent.childCount>0) {
                            val replacedView = newParent.getChildAt(0)
                            newParent.removeView(replacedView)
                            oldParent.addView(replacedView)
                        }
                        newParent.addView(draggedView)
                        oldParent.invalidate()
                        newParent.invalidate()
                        draggedView.bringToFront()
                        // Reproduzir um som:
                        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.pop_02)
                        player?.playUri(requireContext(),uri)
                    }
                    else -> return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }
    }

    /**
     * Correct only when the first slot's child has tag 0 and the second's has tag 1; an empty slot
     * yields null and fails. Example: placing orders 1 and 0 in that order returns false.
     */
    override fun isAnswerCorrect(): Boolean {
        var firstSlotCorrect = false
        if(requireBinding().container14.getChildAt(0)?.tag==0){
            firstSlotCorrect = true
        }
        val secondSlotCorrect = requireBinding().container15.getChildAt(0)?.tag==1
        return firstSlotCorrect && secondSlotCorrect
    }

    /**
     * Each slot must hold exactly one child; this decides whether submit is enabled after drags,
     * question loads and title audio.
     */
    fun areSlotsFilled(): Boolean {
        var firstSlotFilled = false
        if(requireBinding().container14.childCount==1){
            firstSlotFilled = true
        }
        val secondSlotFilled = requireBinding().container15.childCount==1
        return firstSlotFilled && secondSlotFilled
    }
}
