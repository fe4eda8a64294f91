package app.melvatra.ui

import br.org.ralretec.edu.R
import h0.i_2

object BackArrowComposables {

    val backArrowLambda: (i_2, Int) -> Unit = o0.c_2.c(-985531461, false) { c: i_2, changed: Int ->
        if (changed and 0b1011 xor 0b0010 != 0 || !c.s()) {
            f0.k0_2.a(
                n1.d_2.c(R.drawable.ic_eduedu_back_arrow_blue, c, 0),
                null,
                null,
                n1.b_2.a(R.color.colorAccent, c, 0),
                c, 56, 4)
        } else {
            c.C()
        }
    } as (i_2, Int) -> Unit
}
