/*
 * Room result class that loads one QuestionOption row with its image file, sound file and option
 * type; map() copies these loaded relations onto the option.
 */
package br.org.ralretec.edu.data.model

import androidx.room.Embedded
import androidx.room.Relation

class QuestionOptionWithRelations {
    @Embedded
    var option: QuestionOption? = null

    @Relation(
        parentColumn = "image_id",
        entityColumn = "id",
        entity = File::class
    )
    var image: FileWithRelations? = null

    @Relation(
        parentColumn = "sound_id",
        entityColumn = "id",
        entity = File::class
    )
    var sound: FileWithRelations? = null

    @Relation(
        parentColumn = "question_option_type_id",
        entityColumn = "id"
    )
    var type: QuestionOptionType? = null

    /**
     * Changes and returns the embedded option itself rather than a copy; when no option is
     * embedded, every step is skipped and it returns null.
     */
    fun map(): QuestionOption? {
        option?.image = image?.map()
        option?.sound = sound?.map()
        option?.type = type
        return option
    }
}
