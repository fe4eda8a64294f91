/*
 * Gson type token for List<QuestionTitle>, which keeps the element type for deserialisation.
 */
package br.org.ralretec.edu.data.util

import br.org.ralretec.edu.data.model.QuestionTitle
import com.google.gson.reflect.TypeToken

class QuestionTitleListType: TypeToken<List<QuestionTitle>>()
