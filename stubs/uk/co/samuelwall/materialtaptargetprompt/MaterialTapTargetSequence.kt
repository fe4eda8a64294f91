// Stand-in for MaterialTapTargetSequence: shows its prompts one after another; the next one comes
// when the current one is finished or dismissed, and the complete listener runs after the last.
package uk.co.samuelwall.materialtaptargetprompt

class MaterialTapTargetSequence {

    fun interface SequenceCompleteListener {
        fun onSequenceComplete()
    }

    private val prompts = mutableListOf<MaterialTapTargetPrompt>()
    private var index = -1
    private var completeListener: SequenceCompleteListener? = null

    fun addPrompt(prompt: MaterialTapTargetPrompt?): MaterialTapTargetSequence = apply {
        prompt?.let { prompts.add(it) }
    }

    fun setSequenceCompleteListener(listener: SequenceCompleteListener?): MaterialTapTargetSequence = apply {
        completeListener = listener
    }

    fun size(): Int = prompts.size

    fun get(index: Int): MaterialTapTargetPrompt = prompts[index]

    fun show(): MaterialTapTargetSequence = apply { showAt(0) }

    fun reset(): MaterialTapTargetSequence = apply {
        prompts.getOrNull(index)?.dismiss()
        index = -1
    }

    fun finish() {
        prompts.getOrNull(index)?.finish()
        index = prompts.size
    }

    private fun showAt(position: Int) {
        index = position
        val prompt = prompts.getOrNull(position)
        if (prompt == null) {
            completeListener?.onSequenceComplete()
            return
        }
        prompt.sequenceHook = MaterialTapTargetPrompt.PromptStateChangeListener { _, state ->
            if (index == position && (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED)) {
                showAt(position + 1)
            }
        }
        prompt.show()
    }
}
