/*
 * Gson type token for List<QuestionOption>, which keeps the element type for deserialisation.
 */
package br.org.ralretec.edu.data.util

import br.org.ralretec.edu.data.model.QuestionOption
import com.google.gson.reflect.TypeToken

class QuestionOptionListType: TypeToken<List<QuestionOption>>()
