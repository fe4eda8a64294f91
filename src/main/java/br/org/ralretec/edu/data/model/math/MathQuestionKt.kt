@file:JvmName("MathQuestionKt")

package br.org.ralretec.edu.data.model.math

// File ids of all titles, followed by the sound and image ids of every option.
fun MathQuestion.listAssets(): List<String?> =
    (this.titles.map { it.fileId } + this.options.flatMap {
        // Sound id comes before image id for each option; nulls and duplicates are kept.
        listOf(
            it.soundId, it.imageId
        )
    }).toList()
