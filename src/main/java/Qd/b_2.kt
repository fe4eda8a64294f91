@file:JvmName("b_2")

package Qd

import Ld.a_2

fun a(moduleFlag: Boolean = false, moduleDeclaration: (a_2) -> Unit): a_2 {
    val module = a_2(moduleFlag)
    // The declaration runs before returning, so callers get the module already populated.
    moduleDeclaration(module)
    return module
}
