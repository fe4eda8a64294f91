/*
 * Orders quizzes by createdAt ascending, so the last element is the newest.
 */
package app.material

import br.org.ralretec.edu.data.model.Quiz

class QuizDateComparator : Comparator<Quiz> {
  override fun compare(o1: Quiz, o2: Quiz) = compareValues(o1.createdAt, o2.createdAt)
}
