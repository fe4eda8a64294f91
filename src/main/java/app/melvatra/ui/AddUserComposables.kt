package app.melvatra.ui

import br.org.ralretec.edu.R
import h0.i_2

object AddUserComposables {

    val addUserLambda: (i_2, Int) -> Unit = o0.c_2.c(-985530783, false) { c: i_2, changed: Int ->
        if (changed and 0b1011 xor 0b0010 != 0 || !c.s()) {
            f0.k0_2.a(
                n1.d_2.c(R.drawable.ic_add_24dp, c, 0),
                n1.e_2.b(R.string.cd_shared_kid_add_user, c, 0),
                null,
                0L,
                c, 8, 0xC)
        } else {
            c.C()
        }
    } as (i_2, Int) -> Unit
}
