/*
 * Shows a drag-and-drop quiz question. Once the view exists, it observes the view model's
 * question, and the first non-null success calls setupQuestion. That call wires the title audio
 * button, fills a ViewPager2 with shuffled option cards, and attaches one shared drag listener to
 * two drop zones and the pager. Drop zones are highlighted while a drag is over them. A drop
 * reshuffles the adapter, and the end of a drag reassigns the pager's adapter.
 */
package br.org.ralretec.edu.presentation.ui.math.quiz.fragments

import android.content.ClipDescription
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import app.presentation.viewmodel.Result
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.audio.playTitleAudio
import resource.Resource
import app.quiz.adapter.DragCardAdapter
import app.quiz.adapter.OptionItem
import app.resid.ViewIds
import app.support.createDragListener
import app.util.getAppContext
import app.util.setVisible
import br.org.ralretec.edu.R
import br.org.ralretec.edu.domain.enums.EnumFile
import br.org.ralretec.edu.presentation.ui.callavel.quiz.fragments.BaseQuizFragment
import br.org.ralretec.edu.data.model.digital_activity.DAQuestion
import java.io.File

class Model51Fragment : BaseQuizFragment<View>() , DragCardAdapter.ItemListener{
	override var binding: View? = null

	/**
	 * The view model's question as this screen observes it, made once so removeObservers reaches
	 * the observer that observeViewModel added.
	 */
	private val questions by lazy {
		viewModel.questionFlow.filterNotNull().map { result ->
			when (result) {
				is Result.Success -> Resource.Success(result.data)
				is Result.Failure -> Resource.Failure(result.throwable)
				is Result.Loading -> Resource.Loading
			}
		}.asLiveData()
	}

	fun onSoundFile(file: File) = playAudio(file)

	private val dragViews: ArrayList<View> get() = run {
		// Looked up on each use, so a recreated view's drop zones get the listeners. This must
		// happen after the view exists, or the `!!` throws.
		arrayListOf(
			view?.findViewById<View>(ViewIds.dragLeft)!!,
			view?.findViewById<View>(ViewIds.dragRight)!!)
	}

	/**
	 * Assigned in setupQuestion before any view gets the drag listener that reads it.
	 */
	private lateinit var cardAdapter: DragCardAdapter
	private var optionItems = arrayListOf<OptionItem>()

	override fun onFileSelected(file: File) {
		onSoundFile(file)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_model51, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		observeViewModel()
	}

	override fun refreshAnswer() {
	}

	fun setupQuestion(question: DAQuestion) {
			// Each audio title with a fileId points the play button at that file in the app's file
			// storage. A title without a fileId is skipped, because return@forEach only moves on
			// to the next title. If several titles are audio, the last listener set is the one
			// kept.
			question.titles?.forEach {file ->
			if (file.typeId == EnumFile.AUDIO.toString()) {
				val btPlayAudio = view?.findViewById<AppCompatImageButton>(ViewIds.btPlayAudio)
				val fileId = file.fileId ?: return@forEach
				btPlayAudio!!.setOnClickListener {
					playTitleAudio(
						this,
						getAppContext().getFileStreamPath(fileId),
						false
					)
				}
				setVisible(btPlayAudio, true)
			}
		}

		// The options must be non-null, or the `!!` throws. They are shuffled each time, so card
		// order differs between setups.
		optionItems = ArrayList(question.options!!.shuffled().map { OptionItem(it.id,it.imageId, it.description, it.isCorrect,it.soundId, true) })
		cardAdapter = DragCardAdapter(requireContext(), optionItems, this, 12f)
		val dragListener = createDragListener {
			started {
				// Looks for a plain-text clip, the form in which dropped reads the option id back.
				event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
			}

			entered {
				this?.run {
					isPressed = true
					invalidate()
				}
			}

			exited {
				this?.run {
					isPressed = false
					invalidate()
				}
			}

			dropped {
				// The first clip item's text holds the id of the dragged option.
				val item = event.clipData.getItemAt(0)
				val dragData = item.text.toString()
				// throws if the dropped id matches none of the options
				question.options?.first { it.id == dragData }
				cardAdapter.shuffleItems()

				this?.run {
					isPressed = true
					invalidate()
				}
			}

			ended {
				this?.run {
					isPressed = false
					invalidate()
				}
				// Reassigning the adapter makes the pager rebind its pages after every drag.
				view!!.findViewById<ViewPager2>(ViewIds.viewPager)!!.adapter = cardAdapter
			}

		}
		dragViews.forEach {
			it.setOnDragListener(dragListener)
		}
		// The user can't swipe the pager. The adapter also acts as the page transformer, and the
		// pager shares the drop zones' drag listener.
		val viewPager = view!!.findViewById<ViewPager2>(ViewIds.viewPager)!!

		viewPager.run {
			overScrollMode = View.OVER_SCROLL_NEVER
			adapter = cardAdapter
			setPageTransformer(cardAdapter)
			isUserInputEnabled = false
			offscreenPageLimit = 2
			setOnDragListener(dragListener)
		}


	}

	override fun onItemClick(view: View) {
	}

	fun observeViewModel() {
		questions.observe(viewLifecycleOwner) { resource ->
			when(resource) {
				is Resource.Success<*> -> {
					(resource.data as DAQuestion?)?.let {
						setupQuestion(it)
						// Stops observing after the first setup. A Failure is only logged and
						// observation continues, so a later success can still set up the question.
						questions.removeObservers(viewLifecycleOwner)
					}
				}
				is Resource.Failure -> {
					resource.exception.printStackTrace()
				}
				is Resource.Loading -> { }
			}
		}
	}

}
