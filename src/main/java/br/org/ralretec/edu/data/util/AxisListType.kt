/*
 * Gson type token for List<Axis>, which keeps the element type that JVM erasure would otherwise
 * drop.
 */
package br.org.ralretec.edu.data.util

import br.org.ralretec.edu.data.model.Axis
import com.google.gson.reflect.TypeToken

class AxisListType: TypeToken<List<Axis>>()
