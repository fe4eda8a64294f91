/*
 * Compose building blocks for the classroom screens: a header row with an avatar and three
 * single-line texts, white icon-and-label buttons for edit and search, a blue top bar with back
 * navigation and a search field that can be toggled, and a grid card that loads its image by
 * resource name. TopBarWithSearch owns the isSearchOpen flag. It passes that flag to IconSearch to
 * pick the glyph and to SearchSection to decide whether the field is drawn. Its BackHandler and
 * IconPreviousView both pop the back stack of the NavController found from the given fragment. The
 * search text lives inside SearchSection, and each edit or clear is forwarded to the caller
 * through onValueChange.
 */
package app.ui.classroom

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.melvatra.ui.fontFamily
import br.org.ralretec.edu.R

/**
 * Shows a 53 dp circular avatar from a drawable resource id beside three stacked lines, all using
 * the shared fontFamily. Each line is capped at one line with an ellipsis, so a long title is cut
 * instead of wrapping and making the row taller. The first line is white and bold; the other two
 * are black.
 */
@androidx.compose.runtime.Composable
public fun TopBarDetails(
     currentImage: Int,
     bigTitle: String,
     mediumText: String,
     smallText: String
) {

    Row(verticalAlignment = Alignment.CenterVertically) {

        Image(
            painter = painterResource(currentImage),
            contentDescription = "Avatar image",
            Modifier
                .requiredSize(53.dp)
                .clip(CircleShape)
        )

        Spacer(Modifier.requiredWidth(5.dp))

        Column {
            Text(text = bigTitle,
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)

            Text(text = mediumText,
                color = Color.Black,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)

            Text(text = smallText,
                color = Color.Black,
                fontSize = 11.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * The clickable is added to the caller's modifier on the Column, so the icon and the label
 * together form one tap target. The composable keeps no state of its own, so onClick is its only
 * effect.
 */
@androidx.compose.runtime.Composable
public fun IconEditWithWriting(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.baseline_edit_24),
                contentDescription = "Edit's Icon",
                tint = colorResource(R.color.white)
            )
        }

        Row {
            Text(
                text = stringResource(R.string.edit),
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}


/**
 * Stateless toggle icon: it shows the search glyph while isSearchOpen is false and the close glyph
 * while it is true. Flipping the flag is left to onClick, as TopBarWithSearch does by negating its
 * own state. The contentDescription is null, so accessibility services get no label for this icon.
 */
@androidx.compose.runtime.Composable
public fun IconSearch(
    isSearchOpen: Boolean,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        val painter = if (!isSearchOpen) {
            painterResource(R.drawable.baseline_search_24)
        } else {
            painterResource(R.drawable.baseline_close_24)
        }

        Icon(
            painter = painter,
            contentDescription = null,
            tint = colorResource(R.color.white)
        )
    }
}


/**
 * Picks the glyph the same way IconSearch does, but adds a label and makes the whole column
 * clickable. The label always reads the search string, even while the close glyph is shown.
 */
@androidx.compose.runtime.Composable
public fun IconSearchWithWriting(
    modifier: Modifier = Modifier,
    isSearchOpen: Boolean,
    onClick: () -> Unit
) {

    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val painter = if (!isSearchOpen) {
            painterResource(R.drawable.baseline_search_24)
        } else {
            painterResource(R.drawable.baseline_close_24)
        }

        Icon(
            painter = painter,
            contentDescription = "Search's Icon or Close's Icon",
            tint = colorResource(R.color.white)
        )

        Text(
            text = stringResource(R.string.search),
            color = colorResource(R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * Stacks the blue bar and the optional search field. The caller supplies the title and field label
 * as string resource ids and receives every text change through onValueChange.
 */
@androidx.compose.runtime.Composable
public fun TopBarWithSearch(
    titleResId: Int,
    menuResId: Int,
    fragmentToFindNavController: Fragment,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Held with remember, so the flag survives recomposition but starts again as false when this
    // composable leaves composition or the activity is recreated.
    var isSearchOpen by remember { mutableStateOf(false) }

    Column {
        // SpaceBetween spreads the back button, title and search area. The inner Row fills
        // whatever width is left after the first two children and pushes the icon to the end.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.text_blue)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // Bouton retour
            IconPreviousView(fragment = fragmentToFindNavController)

            // Titre
            Text(
                text = stringResource(titleResId),
                color = colorResource(R.color.white),
                fontSize = 20.sp,
                fontFamily = fontFamily
            )

            // Bouton de recherche
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // Toggling swaps the glyph and shows or hides SearchSection below. Closing does
                // not call onValueChange, so the caller's current filter stays applied after the
                // field disappears.
                IconSearch(isSearchOpen, { isSearchOpen = !isSearchOpen })
            }
        }

        // SearchSection stays in composition while the field is hidden, so its remembered text
        // survives closing and reappears when the search is opened again.
        SearchSection(
            menuResId = menuResId,
            isSearchOpen = isSearchOpen,
            onValueChange = onValueChange,
            keyboardActions = keyboardActions
        )

        // Back closes an open search first, otherwise leaves the screen
        BackHandler {
            if (isSearchOpen) {
                isSearchOpen = false
            } else {
                // The handler consumes every back press while it is composed, so leaving the
                // screen must be done here by hand. The Boolean result of popBackStack is ignored.
                NavHostFragment.findNavController(fragmentToFindNavController).popBackStack()
            }
        }
    }
}


/**
 * Pops the NavController of the given fragment when tapped. Unlike the BackHandler in
 * TopBarWithSearch, it does not close an open search first; it leaves the screen at once.
 */
@androidx.compose.runtime.Composable
public fun IconPreviousView(
    fragment: Fragment
) {
    Column {
        IconButton(onClick = {
            NavHostFragment.findNavController(fragment).popBackStack()
        }) {
            androidx.compose.material.Icon(
                painter = painterResource(R.drawable.baseline_arrow_back_24),
                contentDescription = "Back's Icon",
                tint = colorResource(R.color.white),
                modifier = Modifier
                    .size(24.dp)
            )
        }
    }
}

/**
 * Draws an outlined text field only while isSearchOpen is true. It mirrors the local text to the
 * caller on every keystroke and on clear.
 */
@androidx.compose.runtime.Composable
public fun SearchSection(
    menuResId: Int,
    isSearchOpen: Boolean,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Declared outside the if, so the typed text is kept while the field is hidden and is shown
    // again when the field reopens.
    var searchText by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }

    if (isSearchOpen) {
        // The keyboard shows a Search action key. What that key does depends entirely on the
        // keyboardActions the caller passes in.
        EduOutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            value = searchText,
            onValueChange = {
                searchText = it
                onValueChange(it)
            },
            label = stringResource(menuResId),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = keyboardActions,
            trailingIcon = {
                if (searchText.isNotEmpty()) {
                    // Only shown while the text is non-empty. Clearing resets the local text and
                    // sends "" to the caller, so the caller sees the same value as when every
                    // character is deleted by hand.
                    IconButton(onClick = {
                        searchText = ""
                        onValueChange("")
                    }) {
                        androidx.compose.material.Icon(
                            painter = painterResource(R.drawable.baseline_close_24),
                            contentDescription = "Clear's Icon",
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            },
            singleLine = true
        )
    }
}

/**
 * A tappable card with a square image, an optional banner over the image, a title, a subtitle, an
 * optional duration line and an optional check mark. Flags change its look only; the card keeps no
 * state of its own.
 */
@androidx.compose.runtime.Composable
public fun DefaultGridCard(
                           modifier: Modifier = Modifier,
                           drawableName: String,
                           bigText: String,
                           smallText: String,
                           durationTimer: String? = null,
                           showBanner: Boolean = false,
                           isDownloaded: Boolean = false,
                           isSelectable: Boolean = false,
                           isSelected: Boolean = false,
                           onClick: () -> Unit
) {

    val context = LocalContext.current
    // The drawable is looked up by name at runtime. getIdentifier returns 0 when no drawable has
    // that name, and that 0 is passed straight to painterResource below.
    val resId = context.resources.getIdentifier(
        drawableName, "drawable", context.packageName
    )

    // Modifier order builds the frame. A grey rounded background comes first, then 1 dp padding on
    // three sides and 5 dp at the bottom, then a white rounded background, so the grey shows as a
    // thin border with a thicker bottom edge. The alpha comes after both backgrounds, so with
    // isDownloaded set the content fades to 0.2 while the frame stays opaque.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .background(
                color = Color(0xFFE6E6E6),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 5.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 12.dp)
            .alpha(if (isDownloaded) 0.2f else 1f)
    ) {
        // The Box lays the banner over the top edge of the image. The banner's top corners are
        // rounded by 6 dp to match the image clip.
        Box {
            Image(
                painter = painterResource(resId),
                contentDescription = "Avatar",
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .fillMaxWidth()
                    .aspectRatio(1f)
            )

            if (showBanner) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color(0xBF47CDFF),
                            shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                        )
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.grid_card_banner),
                        color = Color.White
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            // When selectable, the text column takes 85% of the row width and leaves the rest for
            // the check icon; otherwise it takes all of it. For example, a 200 dp row inside the
            // 12 dp side padding gives the texts 170 dp.
            Column(modifier = Modifier.fillMaxWidth(if (isSelectable) 0.85f else 1f)) {
                Text(
                    text = bigText,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = smallText,
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontFamily = fontFamily
                )

                // Only null hides this line. An empty string still adds an empty Text.
                if (durationTimer != null) {
                    Text(
                        text = durationTimer,
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
            }

            // Every selectable card shows the check icon, and selection changes only its opacity,
            // 1 versus 0.1. Unselected cards therefore show a faint check, and the layout does not
            // shift when the selection toggles.
            if (isSelectable) {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "CheckIcon",
                    alpha = if (isSelected) 1f else 0.1f
                )
            }
        }
    }

}
