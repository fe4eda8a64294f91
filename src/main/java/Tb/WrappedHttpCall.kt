package Tb

import hd.h_2

/**
 * Wraps this call into another call instance having logically this call except content and response body.
 */
internal class WrappedHttpCall(
    client: Nb.a_2,
    content: h_2,
    originCall: Ob.a_2
) : Ob.a_2(client) {
    /**
     * The request forwards to the origin call. The response is rebuilt around the given content.
     */
    init {
        q(DelegatingCall(this, originCall.h()))
        r(ObservedResponse(this, content, originCall.j()))
    }
}
