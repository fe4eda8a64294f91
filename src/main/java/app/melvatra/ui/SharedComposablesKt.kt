/*
 * Shared Compose building blocks for the app's screens, all drawn with one Montserrat font family
 * and mostly resource colors. The confirmation dialog places two raised action buttons side by
 * side. Each button pairs a remembered MutableInteractionSource with a private helper that emits a
 * synthetic press and release, so even a quick tap shows the sunken look. The remaining functions
 * are stateless wrappers that style a caption, a child profile card, an outlined text field with
 * an optional error line, and a top bar whose back arrow pops the fragment's navigation stack.
 */
package app.melvatra.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import br.org.ralretec.edu.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only these four weight and style pairs are registered. Medium points at the regular file, so
 * Medium text renders with regular glyphs. Any other combination is resolved by Compose from these
 * entries.
 */
val fontFamily = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.montserrat_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.montserrat_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.montserrat_regular, FontWeight.Medium, FontStyle.Normal)
)

/**
 * The back gesture, an outside tap and the close icon all call onDismissRequest. The two buttons
 * call only their own action, so the dialog stays on screen until the caller stops composing it.
 */
@Composable
fun showConfirmDialog(onDismissRequest : ()->Unit,
                             @DrawableRes imageRes : Int,
                             dialogText : String,
                             affirmativeText : String,
                             affirmativeAction : ()->Unit,
                             negativeText : String,
                             negativeAction : ()->Unit) {
    Dialog(
        onDismissRequest = { onDismissRequest() }
    ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Row(modifier = Modifier.fillMaxWidth()){
                    // The image takes 90% of the row's width so the close icon fits in the rest.
                    // The grey tint recolors the whole drawable in one color.
                    Icon(painterResource(imageRes)
                        ,contentDescription = null
                        ,modifier = Modifier
                            .height(66.dp)
                            .fillMaxWidth(0.9f)
                        ,tint = Color(0xFF595656))
                    Icon(painterResource(R.drawable.ic_close_blue_24dp)
                        ,contentDescription = stringResource(id = R.string.cd_shared_kids_close)
                        ,modifier = Modifier.clickable { onDismissRequest() }
                        ,tint = colorResource(id = R.color.colorAccent))
                }
                Spacer(modifier = Modifier.height(15.dp))
                Text(text = dialogText
                    ,color = colorResource(id = R.color.colorAccent)
                    ,fontSize = 16.sp
                    ,fontFamily = fontFamily)
                Spacer(modifier = Modifier.height(18.dp))
                // Each button has weight 1f, so the two split the width left after the 18dp gap
                // equally. The affirmative button keeps the default colors; the negative one uses
                // the answer_wrong pair.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    drawActionButton(modifier = Modifier
                        .weight(1f),
                        text = affirmativeText,
                        onClick = {affirmativeAction()}
                    )
                    drawActionButton(modifier = Modifier
                        .weight(1f),
                        text = negativeText,
                        backgroundRes = R.color.answer_wrong,
                        shadowRes = R.color.answer_wrong_dark,
                        onClick = {negativeAction()})
                }
            }
    }
}

/**
 * The button is a face drawn over a shadow strip of the same corner radius. The text, the icon,
 * both or neither can be shown, and the colors are passed as resource ids.
 */
@Composable
fun drawActionButton(modifier: Modifier = Modifier, paddingDp : Int = 16, text: String? = null, @DrawableRes iconRes : Int? = null, label : String? = null, cornerRadiusDp : Int = 20, spacingDp : Int = 8, @ColorRes iconTintRes : Int = R.color.white, @ColorRes backgroundRes : Int = R.color.fbutton_default_color, @ColorRes shadowRes : Int = R.color.fbutton_default_shadow_color, onClick : ()->Unit = {}){
    // The same source is given to clickable and to the quick-press helper, so isPressed turns true
    // for real touches and for the synthetic 70 ms press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val scope = rememberCoroutineScope()
    // Both paddings are overwritten on every composition from isPressed, so their remembered
    // starting values matter only until the first branch runs.
    var topPadding by remember { mutableStateOf(0.dp) }
    var bottomPadding by remember { mutableStateOf(4.dp) }
    // While pressed, the face moves down over its shadow
    if (isPressed) {
        // At rest, top is 0 and bottom is 4dp, leaving 4dp of shadow visible under the face. When
        // pressed, top is 4dp and bottom is 0, so the face drops 4dp and covers the shadow. The
        // total height stays the same either way, so nearby layout does not jump.
        topPadding = 4.dp
        bottomPadding = 0.dp
    } else {
        topPadding = 0.dp
        bottomPadding = 4.dp
    }
    // Modifier order carries the effect: outer top padding, then the shadow background, then the
    // bottom inset, then the face background, then the content padding. Reordering these would
    // paint the face over the whole shadow.
    Box(modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                // The effect is launched without waiting, so onClick runs immediately and not
                // after the 70 ms delay.
                setFlatComposableQuickPressEffect(scope, interactionSource)
                onClick()
            }
            .padding(top = topPadding)
            .background(colorResource(shadowRes), RoundedCornerShape(cornerRadiusDp.dp))
            .padding(bottom = bottomPadding)
            .background(colorResource(backgroundRes), RoundedCornerShape(cornerRadiusDp.dp))
            .padding(paddingDp.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text comes first and the icon second. The spacer is added only when both are
        // present, so a lone text or a lone icon gets no stray gap.
        Row {
            if (text != null) {
                Text(text = text
                    ,color = colorResource(R.color.white)
                    ,fontSize = 14.sp
                    ,fontWeight = FontWeight.Bold
                    ,fontFamily = fontFamily)
            }
            if (text != null && iconRes != null) {
                Spacer(modifier = Modifier.width(spacingDp.dp))
            }
            if (iconRes != null) {
                // The label serves only as the icon's accessibility description and is null unless
                // the caller passes one.
                Icon(painter = painterResource(iconRes)
                ,contentDescription = label
                ,tint = colorResource(iconTintRes))
            }
        }
    }
}

/**
 * A bold 18sp accent-colored line. The caller's modifier goes straight to the Text.
 */
@Composable
fun drawCaption(modifier : Modifier =Modifier, text : String){
    Text(text = text,
        modifier = modifier,
        color = colorResource(id = R.color.colorAccent),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily)
}

/**
 * kidAvatar must be the name of a drawable in this app's package, because it is resolved at
 * runtime through getIdentifier. A grade of 0 shows "Ensino Fundamental"; any other value is
 * formatted, so grade 3 shows "3° Ano".
 */
@Composable
fun drawKidCard(kidName: String, grade: Int, kidAvatar: String) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(
                context.resources.getIdentifier(kidAvatar, "drawable", context.packageName)
            ),
            contentDescription = "Avatar da criança",
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
        )

        Text(
            text = kidName,
            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
            color = colorResource(id = R.color.colorAccent),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

// Série
        Text(
            text = if (grade == 0) "Ensino Fundamental" else "$grade° Ano",
            fontSize = 10.sp,
            fontFamily = fontFamily
        )
    }
}

/**
 * The modifier is applied to the OutlinedTextField, not to the surrounding Column. Every change is
 * forwarded to onValueChange, so the caller owns the text and must feed the new value back.
 */
@Composable
fun drawTextField(modifier: Modifier = Modifier, value : String, onValueChange : (String)->Unit, label : String = "", keyboardOptions : KeyboardOptions = KeyboardOptions.Default, keyboardActions : KeyboardActions = KeyboardActions.Default, trailingIcon : ImageVector? = null, isError : Boolean = false, errorText : String = "", singleLine : Boolean = false){
    // The 2dp spacing separates the field from the error line when that line is shown.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)){
        OutlinedTextField(
            value = value,
            onValueChange = {
                onValueChange(it)
            },
            modifier = modifier,
            textStyle = TextStyle(color = Color(0xFF616161), fontFamily = fontFamily),
            label = { Text(label, fontFamily = fontFamily) },
            trailingIcon = {
                trailingIcon?.let {
                    // The trailing icon is decorative and has no accessibility description; when
                    // trailingIcon is null the slot draws nothing.
                    Icon(it, contentDescription = null)
                }
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = colorResource(id = R.color.colorAccent),
                focusedBorderColor = colorResource(id = R.color.colorAccent),
                unfocusedBorderColor = Color(0xFF595959),
                focusedLabelColor = colorResource(id = R.color.colorAccent),
                unfocusedLabelColor = Color(0xFF595959),
                errorBorderColor = colorResource(id = R.color.error),
                errorCursorColor = colorResource(id = R.color.error),
                errorLeadingIconColor = colorResource(id = R.color.error),
                errorLabelColor = colorResource(id = R.color.error),
                errorTrailingIconColor = colorResource(id = R.color.error)
            )
            )
        // errorText is drawn only while isError is true and is ignored otherwise.
        if(isError){
            Text(text = errorText, color = colorResource(id = R.color.error), fontSize = 10.sp, fontFamily = fontFamily)
        }
    }
}

/**
 * The fragment must be hosted by a NavHostFragment, since findNavController throws when it cannot
 * find a NavController. The back arrow calls navigateUp on that controller.
 */
@Composable
fun drawTopBar(fragment : Fragment) {
    TopAppBar(
        backgroundColor = colorResource(R.color.grey_100),
        elevation = 0.dp
    ) {
        IconButton(onClick = {
            NavHostFragment.findNavController(fragment).navigateUp()
        }) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}

// Emits a short press (press, wait 70 ms, release) so the button shows its pressed state on a quick tap
private fun setFlatComposableQuickPressEffect(scope: CoroutineScope, interactionSource: MutableInteractionSource){
    // The coroutine runs in the button's remembered scope, so it is tied to the button's time in
    // composition.
    scope.launch {
        // The press position is not used by collectIsPressedAsState, so Offset.Zero is enough.
        val press = PressInteraction.Press(Offset.Zero)
        interactionSource.emit(press)
        delay(70)
        // Release refers to the same Press object, which lets the pressed-state collector match
        // the pair and clear the pressed state.
        interactionSource.emit(PressInteraction.Release(press))
    }
}
