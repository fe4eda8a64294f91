/*
 * Builds a WrappedHttpCall over this call, reusing its g() client and substituting content.
 */
package Tb

import Ob.a_2
import hd.h_2

internal fun a_2.wrapWithContent(content: h_2): a_2 =
    WrappedHttpCall(g(), content, this)
