/*
 * Reports whether a word holds any character in the ranges à–ú or À–Ú, and logs the word with the
 * result.
 */
package br.org.ralretec.edu.presentation.util

import java.util.regex.Pattern

object AccentChecker{
    fun hasAccent(targetWord : String): Boolean {
        val result = Pattern.matches(".*[à-úÀ-Ú].*", targetWord)
        Logger.forTag("AccentChecker").log("Target word -> $targetWord"+"-----has accent -> $result")
        return result
    }
}
