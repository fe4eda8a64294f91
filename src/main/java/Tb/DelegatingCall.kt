/*
 * Implements Ub.b_2 by forwarding its coroutine context and each overridden method straight to
 * origin, so a wrapping call keeps the original's values.
 */
package Tb

import Xb.F_2
import Xb.j_2
import Xb.s_2
import kotlin.coroutines.CoroutineContext

internal class DelegatingCall internal constructor(
    private val call: Ob.a_2,
    private val origin: Ub.b_2,
) : Ub.b_2 {

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override fun G0(): s_2 = origin.G0()

    override fun P0(): Yb.a_2 = origin.P0()

    override fun a(): j_2 = origin.a()

    override fun k(): F_2 = origin.k()

    override fun m(): Zb.b_2 = origin.m()
}
