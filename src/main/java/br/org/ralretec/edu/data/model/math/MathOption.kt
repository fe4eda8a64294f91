package br.org.ralretec.edu.data.model.math

import lj.o_2
import xl.c_2

/**
 * Not a data class, so equality is by identity; isCorrect defaults true.
 */
class MathOption(

    @o_2("image_id")
    @c_2("image_id")
    @JvmField
    var imageId: String? = null,

    @o_2("sound_id")
    @c_2("sound_id")
    @JvmField
    var soundId: String? = null,

    var description: String? = null,

    var isCorrect: Boolean = true,

    var position: Int? = 0
)
