package mediapicker

/**
 * Receives what MediaPicker.handleActivityResult picked.
 */
interface MediaPickerCallback<T> {
    fun onResult(imagePaths: T?)
}
