@file:JvmName("a_2")

package Qd

import Hd.f_2
import kotlin.reflect.KClass

fun <S : Any> f_2<out S>.a(clazz: KClass<S>): f_2<out S> {
    // Appends clazz to the collection from f(), passing g() a new collection rather than mutating
    // the existing one.
    a().c().g(a().c().f() + clazz)
    val mappingKey = Hd.c_2.a(clazz, a().c().d(), a().c().e())
    b().h(mappingKey, a())
    return this
}
