package T4

import coil.size.Size
import android.graphics.Bitmap

/**
 * A named bitmap transformation. transform returns the bitmap built from src and size.
 */
public interface ImageProcessor {

    public val name: String

    public suspend fun transform(src: Bitmap, size: Size): Bitmap

}
