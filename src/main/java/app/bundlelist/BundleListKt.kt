/*
 * Shows a searchable list of digital-activity bundles for a fragment. BundleScreen reads the query
 * state and the bundle StateFlow from the view model and feeds text edits and submitted searches
 * back to it through the top bar. It draws one BundleItem per bundle. Tapping a row asks the view
 * model to download that bundle through the injected download manager, and the back action pops
 * the fragment's navigation stack.
 */
package app.bundlelist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import app.melvatra.ui.fontFamily
import app.download.CallaVelDownloadManager

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.digital_activity.DABundle

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * This recomposes whenever the query or the bundle list changes. The fragment is used only to find
 * its NavController for the back action.
 */
@Composable
internal fun BundleScreen(
    fragment: Fragment,
    vm: BundleViewModel,
    downloadManager: CallaVelDownloadManager
) {
    // This is a delegated read of a Compose State, so each typed character redraws the top bar
    // with the new text.
    val query by vm.query
    // collectAsState without an initial value needs a StateFlow, and that flow's current value
    // fills the first frame. An empty list draws an empty column.
    val bundles = vm.bundles.collectAsState()

    // Editing and searching are kept apart: onQueryChange only stores the text, while onSearch
    // passes the submitted string to searchBundles.
    Scaffold(
        topBar = {
            SearchTopBar(
                query = query,
                onQueryChange = { vm.setQuery(it) },
                onSearch = { vm.searchBundles(it) },
                onBack = {
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            )
        }
    ) {
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // There is one row per bundle, in list order. Each click closure captures its own
            // bundle, so tapping the third row downloads only that bundle.
            items(bundles.value) { bundle ->
                BundleItem(
                    bundle = bundle,
                    onClick = { vm.downloadSingle(bundle, downloadManager) }
                )
            }
        }
    }
}

@Composable
internal fun BundleItem(
    bundle: DABundle,
    onClick: () -> Unit
) {
    // Modifier order matters here. Padding comes first, so the 4 dp vertical gap sits outside the
    // white background and the border, and the gap does not respond to clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .border(
                width = 1.dp,
                color = Color(0xFFE6E6E6),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
    ) {
        // The avatar and the text sit 10 dp apart with no inner padding, so the 64 dp avatar
        // touches the card's edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Avatar
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .decoderFactory(SvgDecoder.Factory())
                    .data(bundle.avatar)
                    .crossfade(true)
                    .build(),
                contentDescription = bundle.title,
                modifier = Modifier
                    .height(64.dp)
                    .width(64.dp)
                    .clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_placeholder_fallback)
            )
            Column(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Text(
                    text = bundle.title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // When axis is null, the safe call makes the template print the word null, for
                // example "null • Level 2".
                Text(
                    text = "${bundle.axis?.description} • Level ${bundle.level}",
                    fontSize = 10.sp,
                    fontFamily = fontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
