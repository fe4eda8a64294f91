package br.org.ralretec.edu.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.remote.Identifiable
import java.util.Date
import java.util.UUID
import lj.h_2
import lj.o_2

@Entity
class SybeZaEspecial(
    @PrimaryKey
    @get:h_2
    override var id: String = UUID.randomUUID().toString(),

    @JvmField
    @o_2("c_a")
    var createdAt: Date? = null,

    @JvmField
    @o_2("kidId")
    var kidId: String = "",

    @JvmField
    @o_2("q0")
    var question0: Int = 2,

    @JvmField
    @o_2("q1")
    var question1: Int = 3,

    @JvmField
    @o_2("q2")
    var question2: Int = 3,

    @JvmField
    @o_2("q3")
    var question3: Int = 3,

    ) : Identifiable<String>
