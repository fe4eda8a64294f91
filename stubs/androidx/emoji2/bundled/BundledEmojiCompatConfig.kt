// Stand-in for androidx.emoji2:emoji2-bundled (not served): the real config loads a bundled emoji
// font of several MB and its emoji metadata. There is no font here, so this one loads an empty
// metadata set: EmojiCompat is initialized, process() answers, and as no emoji is known to it the
// text is kept as it is, shown with the platform's own emoji.
package androidx.emoji2.bundled

import android.content.Context
import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(EmptyMetadataLoader) {

    private object EmptyMetadataLoader : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            loaderCallback.onLoaded(MetadataRepo.create(Typeface.DEFAULT))
        }
    }
}
