/*
 * Creates a Koin Module, lets moduleDeclaration populate it, and returns it.
 */
@file:JvmName("b_2")

package Qd

import org.koin.core.module.Module

fun module(createdAtStart: Boolean = false, moduleDeclaration: (Module) -> Unit): Module {
    val module = Module(createdAtStart)
    moduleDeclaration(module)
    return module
}
