/*
 * Stands in for origin but returns call from g() and content from h(), forwarding the other
 * overridden methods to origin and running under its own job.
 */
package Tb

import Xb.j_2
import Xb.t_2
import Xb.u_2
import bc.b_2
import hd.h_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class ObservedResponse(
    private val call: Ob.a_2,
    private val content: h_2,
    private val origin: Vb.c_2
) : Vb.c_2() {
    /**
     * This job is a child of origin's job, so cancelling origin cancels this response too.
     */
    private val job = Job(origin.coroutineContext[Job])

    override val coroutineContext: CoroutineContext = origin.coroutineContext + job

    override fun g(): Ob.a_2 = call

    override fun s(): t_2 = origin.s()

    override fun r(): u_2 = origin.r()

    override fun j(): b_2 = origin.j()

    override fun q(): b_2 = origin.q()

    override fun a(): j_2 = origin.a()

    override fun h(): h_2 = content

    override fun close() {
        super.close()
        // Completing the child after close lets origin's job finish.
        job.complete()
    }
}
