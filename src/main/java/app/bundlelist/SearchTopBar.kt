/*
 * Draws a flat grey top bar with a back arrow and a single-line text field. The field is
 * controlled: it shows query and reports each edit through onQueryChange. The caller must
 * therefore store the new text and pass it back as query, or typing has no visible effect. The
 * keyboard shows a search key whose action hands that same query to onSearch.
 */
package app.bundlelist

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.melvatra.ui.fontFamily
import br.org.ralretec.edu.R

/**
 * The bundle list's top bar: a back button and a search field. Each edit goes to onQueryChange;
 * the keyboard's search action runs onSearch with the current text.
 */
@Composable
internal fun SearchTopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onBack: () -> Unit
) {
    TopAppBar(
        backgroundColor = colorResource(R.color.grey_100),
        elevation = 0.dp
    ) {
        IconButton(onClick = { onBack() }) {
            // A null contentDescription means accessibility services get no label for the back
            // arrow.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        TextField(
            value = query,
            onValueChange = { onQueryChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Buscar", fontFamily = fontFamily) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(query) })
        )
    }
}
