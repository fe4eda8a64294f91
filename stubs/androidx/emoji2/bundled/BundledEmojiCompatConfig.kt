// Stand-in for androidx.emoji2:emoji2-bundled (not served): the real config loads a bundled emoji
// font of several MB. This one has no font to load, so EmojiCompat reports that loading failed and
// text is shown with the platform's own emoji.
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(NoFontLoader) {

    private object NoFontLoader : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            loaderCallback.onFailed(IllegalStateException("no bundled emoji font"))
        }
    }
}
