package br.org.ralretec.edu.data.model.digital_activity

import app.remote.k_2
import lj.h_2
import lj.o_2
import java.util.Date
import java.util.UUID

/**
 * Each new instance gets a random UUID id, but copy() keeps the existing id unless one is passed.
 */
data class DAQuiz(
    @get:h_2 override var id: String = UUID.randomUUID().toString(),
    var kidId: String = "",
    @JvmField
    @o_2("c_a")
    var createdAt: Date? = null,
    @JvmField
    @o_2("s_y")
    var schoolYear: Int = 0,
    @JvmField
    @o_2("d")
    var duration: Long = 0,
    @JvmField
    @o_2("s")
    var stars: Int = 0,
    var bundleId: String = "",
) : k_2<String>
