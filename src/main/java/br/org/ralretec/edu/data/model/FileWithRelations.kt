package br.org.ralretec.edu.data.model

class FileWithRelations : BaseMapper<File?> {
  var file: File? = null

  var type: br.org.ralretec.edu.data.model.FileType? = null

  // Attaches the related type to the file before returning it.
  override fun map(): File? {
    // With no file set, nothing is attached and null is returned.
    file?.type = type
    return file
  }
}
