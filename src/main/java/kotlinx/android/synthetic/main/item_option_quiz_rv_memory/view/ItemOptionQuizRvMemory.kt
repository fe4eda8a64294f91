package kotlinx.android.synthetic.main.item_option_quiz_rv_memory.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.util.views.SizeAwareTextView

// The views of layout item_option_quiz_rv_memory, read from a view inflated from it, under the
// names the Kotlin Android Extensions plugin gave them (the plugin does not run with Kotlin 2).

val View.tv: SizeAwareTextView
    get() = findViewById(R.id.tv)!!

val View.iv: AppCompatImageView
    get() = findViewById(R.id.iv)!!

val View.cover: View
    get() = findViewById(R.id.cover)!!
