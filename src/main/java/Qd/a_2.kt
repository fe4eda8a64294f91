@file:JvmName("a_2")

package Qd

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.KoinDefinition
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
fun <S : Any> KoinDefinition<out S>.bind(clazz: KClass<S>): KoinDefinition<out S> {
    // Appends clazz to the definition's secondary types, setting a new list rather than mutating
    // the existing one.
    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + clazz
    // The module maps each secondary type's index key (type, qualifier, scope) to the factory.
    module.indexSecondaryTypes(factory)
    return this
}
