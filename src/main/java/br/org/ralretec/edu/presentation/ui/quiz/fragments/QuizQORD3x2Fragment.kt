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
    private lateinit var binding:MainContentBinding
    override fun getBinding(): MainContentBinding {
        return binding
    }

    override fun setBinding(binding: MainContentBinding) {
        this.binding = binding
    }
    lateinit var soundArray: Array<Uri>
    /**
     * Maps each draggable option to its home container. onQuestionSelected uses it to return
     * options from the answer slots, so it must be filled before the first question arrives.
     */
    lateinit var parentOf:HashMap<View,ViewGroup>

    override fun onQuestionFinished() {
        parentOf = hashMapOf(
            binding.container to binding.container2,
            binding.container3 to binding.container4,
            binding.container5 to binding.container6,
            binding.container7 to binding.container8,
            binding.container9 to binding.container10,
            binding.container11 to binding.container12
        )

        binding.container14.setOnDragListener(AnswerSlotDragListener())
        binding.container15.setOnDragListener(AnswerSlotDragListener())

        binding.container2.setOnDragListener(OptionDragListener())
        binding.container4.setOnDragListener(OptionDragListener())
        binding.container6.setOnDragListener(OptionDragListener())
        binding.container8.setOnDragListener(OptionDragListener())
        binding.container10.setOnDragListener(OptionDragListener())
        binding.container12.setOnDragListener(OptionDragListener())

        binding.container.setOnTouchListener(OptionTouchListener())
        binding.container3.setOnTouchListener(OptionTouchListener())
        binding.container5.setOnTouchListener(OptionTouchListener())
        binding.container7.setOnTouchListener(OptionTouchListener())
        binding.container9.setOnTouchListener(OptionTouchListener())
        binding.container11.setOnTouchListener(OptionTouchListener())

        binding.button.setOnClickListener{ onSubmitClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainContentBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and parentOf are installed here, once per view creation, before any question
        // is selected.
        onQuestionFinished()
    }
    /**
     * Each answer slot holds at most one option. Moving any occupant back to its home container
     * through parentOf empties both slots before the new question is shown, so areSlotsFilled
     * below reads false.
     */
    override fun onQuestionSelected(question: Question) {
        binding.container14.getChildAt(0)?.let {
            binding.container14.removeView(it)
            parentOf[it]?.addView(it)
        }
        binding.container15.getChildAt(0)?.let {
            binding.container15.removeView(it)
            parentOf[it]?.addView(it)
        }
        binding.button.isEnabled = areSlotsFilled()
        // Every entry starts as the same raw resource, so an option without its own sound still
        // plays something. Entries are indexed by option order, not by position.
        soundArray = Array(question.questionOptions.size) {
            RawResourceDataSource.buildRawResourceUri(2131886107)
        }
        val listener : Player.Listener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // The submit button stays off while the title audio plays and is re-enabled
                    // only if both slots are filled when it ends.
                    Player.STATE_READY -> if (playWhenReady) {
                        binding.divider3.setVisible(true)
                        binding.button.isEnabled=false
                    }
                    Player.STATE_ENDED -> {
                        binding.divider3.setVisible(false)
                        binding.button.isEnabled=areSlotsFilled()
                        // The listener removes itself at the end, so each click on imageButton
                        // adds it again in playAudioTitle.
                        player?.removeListener(this)
                    }
                    else -> Unit
                }
            }
        }

        for(qt in question.questionTitles.filterNotNull()){
            if(qt.type?.code==EnumFile.AUDIO.code){
                // Configurar o player do áudio.
                binding.imageButton.setVisible(true)
                binding.imageButton.setOnClickListener { playAudioTitle(listener, qt, it) }
                // Reproduzir o áudio quando o botão é clicado.
                binding.imageButton.callOnClick()
            }
        }

        var count = 0;
        for (qo in question.questionOptions.filterNotNull()) {
            var text : TextView? = null
            var image : AppCompatImageView? = null
            var container : View? = null
            // Only the first six non-null options get a view. From the seventh on, text, image and
            // container stay null, so the calls below do nothing for it.
            when(count){
                0->{
                    text = binding.text
                    image = binding.image
                    container = binding.container
                }
                1->{
                    text = binding.text2
                    image = binding.image2
                    container = binding.container3
                }
                2->{
                    text = binding.text3
                    image = binding.image3
                    container = binding.container5
                }
                3->{
                    text = binding.text4
                    image = binding.image4
                    container = binding.container7
                }
                4->{
                    text = binding.text5
                    image = binding.image5
                    container = binding.container9
                }
                5->{
                    text = binding.text6
                    image = binding.image6
                    container = binding.container11
                }
                else->logError("count = "+count)
            }
            // The order stored here is what isAnswerCorrect compares and what the touch listener
            // uses to pick a sound.
            container?.tag = qo.order
            if (qo.description?.isNotEmpty() == true) {
                text?.setVisible(true)
                text?.text = qo.description
            } else {
                text?.setVisible(false)
            }

            if (qo.image != null) {
                if (image != null) {
                    image.setVisible(true)
                    val iconName = requireContext().getDrawableByName(qo.image!!.name.lowercase(Locale.getDefault()))
                    image.loadImage(iconName)
                }
            } else {
                image?.setVisible(false)
            }
            qo.sound?.let {
                val uriString = "file:///android_asset/sound/${it.name.lowercase(Locale.getDefault())}"
                // An order outside the array's range is skipped rather than written.
                if(soundArray.lastIndex>=qo.order){
                    soundArray[qo.order]=Uri.parse(uriString)
                }
            }
            count++;
        }
    }


    private fun onSubmitClick(view: View) {
        // Disabling the button blocks repeated submissions until another handler turns it back on.
        view.isEnabled = false
        val text = binding.divider3
        text.setVisible(true)
        setupPlayer()
    }

    private fun playAudioTitle(listener: Player.Listener, qt: QuestionTitle, view: View) {
        player?.addListener(listener)
        // A title without a file throws here.
        val uriString = "file:///android_asset/sound/${qt.file?.name!!.lowercase(Locale.getDefault())}"
        val uri = Uri.parse(uriString)
        player?.playUri(requireContext(), uri)
    }

    inner class OptionTouchListener : View.OnTouchListener{
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN-> {
                    // Disabling every option and then re-enabling only the touched one keeps a
                    // second finger from starting a parallel drag.
                    binding.container.isEnabled = false
                    binding.container3.isEnabled = false
                    binding.container5.isEnabled = false
                    binding.container7.isEnabled = false
                    binding.container9.isEnabled = false
                    binding.container11.isEnabled = false
                    // The tag must hold an integer, set from qo.order in onQuestionSelected. An
                    // order with no soundArray entry plays nothing.
                    soundArray.getOrNull(v.tag.toString().toInt())?.let {
                        player?.playUri(requireContext(),it)
                    }
                    v.isEnabled = true
                    // Criar um ClipData com o conteúdo do drag
                    val item = ClipData.Item(v.tag.toString())
                    val data = ClipData(v.tag.toString(), arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)

                    // Criar um DragShadowBuilder simples
                    val shadowBuilder = View.DragShadowBuilder(v)

                    // Iniciar o drag
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // The view passed as localState is what both drag listeners read back as
                        // event.localState.
                        v.startDrag(data, shadowBuilder, v, 0)
                    } else {
                        v.startDragAndDrop(data, shadowBuilder, v, 0)
                    }

                    // Esconder a View original
                    v.visibility = View.INVISIBLE

                    return true
                }
                // This restores the option when it is released without a drag, since ACTION_DOWN
                // already hid it.
                MotionEvent.ACTION_UP -> {
                    v.visibility = View.VISIBLE
                    return true
                }
            }
            return false
        }
    }

    inner class OptionDragListener : View.OnDragListener{
        /**
         * This always returns true, including for ACTION_DRAG_STARTED. Without that the home
         * containers would not receive the drop or the drag-ended event.
         */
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
                    // ACTION_DRAG_ENDED reaches every listener that accepted the drag. This
                    // re-enables and re-shows all options hidden or disabled on ACTION_DOWN,
                    // whether or not the drop landed anywhere.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        binding.button.isEnabled = areSlotsFilled()
                        binding.container.isEnabled = true
                        binding.container.visibility = View.VISIBLE
                        binding.container3.isEnabled = true
                        binding.container3.visibility = View.VISIBLE
                        binding.container5.isEnabled = true
                        binding.container5.visibility = View.VISIBLE
                        binding.container7.isEnabled = true
                        binding.container7.visibility = View.VISIBLE
                        binding.container9.isEnabled = true
                        binding.container9.visibility = View.VISIBLE
                        binding.container11.isEnabled = true
                        binding.container11.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.container.isEnabled = true
                binding.container.visibility = View.VISIBLE
                binding.container3.isEnabled = true
                binding.container3.visibility = View.VISIBLE
                binding.container5.isEnabled = true
                binding.container5.visibility = View.VISIBLE
                binding.container7.isEnabled = true
                binding.container7.visibility = View.VISIBLE
                binding.container9.isEnabled = true
                binding.container9.visibility = View.VISIBLE
                binding.container11.isEnabled = true
                binding.container11.visibility = View.VISIBLE
            }

            return true
        }

    }

    inner class AnswerSlotDragListener : View.OnDragListener{
        override fun onDrag(v: View, event: DragEvent): Boolean {
            try {
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED -> {
                        return true
                    }

                    // This handles the case where the drag ends outside any slot, so the button
                    // state is re-checked.
                    DragEvent.ACTION_DRAG_ENDED -> {
                        v.visibility = View.VISIBLE
                        binding.button.isEnabled = areSlotsFilled()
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
                        // A drop on an occupied slot swaps the two options. The previous occupant
                        // goes to the dragged view's old parent, which may be the other slot or a
                        // home container, so no slot ever holds two children.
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

    override fun isAnswerCorrect(): Boolean {
        var bResult = false
        // An answer is correct only when the option whose order is 0 is in container14 and the
        // option whose order is 1 is in container15. A missing child yields a null tag, which
        // counts as wrong.
        if(binding.container14.getChildAt(0)?.tag==0){
            bResult = true
        }
        val opt2 = binding.container15.getChildAt(0)?.tag==1
        return bResult && opt2
    }

    /**
     * The button is enabled only when both slots hold exactly one option.
     */
    fun areSlotsFilled(): Boolean {
        var bResult = false
        if(binding.container14.childCount==1){
            bResult = true
        }
        val opt2 = binding.container15.childCount==1
        return bResult && opt2
    }
}
