/*
 * Installs a feature that registers an interceptor on the scope.h() pipeline at phase
 * Vb.b_2.j.a(). For each intercepted response, Zb.e_2.a yields two content values from its h()
 * content. One value is wrapped for responseHandler, which runs in a launched coroutine. The other
 * goes back into the context before the pipeline proceeds.
 */
package Tb

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Provide the ability to see all call response objects
 */
class ResponseObserver internal constructor(private val responseHandler: suspend (Vb.c_2) -> Unit) {
    class Config {
        var responseHandler: suspend (Vb.c_2) -> Unit = {}
    }

    /**
     * Install [ResponseObserver]
     */
    public companion object Feature : Rb.f_2<Config, ResponseObserver> {
        override val key: Zb.a_2<ResponseObserver> =
            Zb.a_2("BodyInterceptor")

        /**
         * Builds the feature from a Config; the default handler does nothing.
         */
        override fun a(block: Config.() -> Unit): ResponseObserver {
            val config = Config().apply(block)
            return ResponseObserver(responseHandler = config.responseHandler)
        }

        override fun install(feature: ResponseObserver, scope: Nb.a_2) {
            scope.h()
                .i(Vb.b_2.j.a()) { response ->
                    val (content, originalContent) = Zb.e_2.a(response.h(), response)
                    // wrapped carries originalContent for the pipeline, and subject rewraps
                    // wrapped with content for the handler.
                    val wrapped = context.wrapWithContent(originalContent)
                    val subject = wrapped.wrapWithContent(content)

                    // The handler is launched, not awaited, so a slow handler doesn't hold up the
                    // interceptor.
                    launch {
                        feature.responseHandler(subject.j())
                    }

                    // Copies wrapped's values into the context so that later stages see the copy
                    // built on originalContent.
                    context.r(wrapped.j())
                    context.q(wrapped.h())

                    (response.coroutineContext[Job] as CompletableJob).complete()

                    E1(context.j())
                }
        }
    }
}
