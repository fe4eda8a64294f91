/*
 * Shared Compose pieces for the classroom screens: an outlined text field with an optional error
 * line, the colour set it uses by default, and a centred empty-result view. EduOutlinedTextField
 * hands value and onValueChange straight to the material OutlinedTextField, so the caller owns the
 * text and must feed each change back as value for typing to show. The error line is drawn under
 * the field only when isError is true and errorMessage is non-empty. All text here is set in the
 * app's fontFamily.
 */
package app.ui.classroom

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.melvatra.ui.fontFamily
import br.org.ralretec.edu.R

/**
 * The outlined text field of the classroom and sharing screens: the label in the app font and, while
 * isError is true, errorMessage under the field.
 */
@Composable
fun EduOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = EduOutlinedTextFieldDefaults.colors(),
    isError: Boolean = false,
    errorMessage: String = "",
    singleLine: Boolean = false
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = TextStyle(color = Color(0xFF616161), fontFamily = fontFamily),
            label = { Text(label, fontFamily = fontFamily) },
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = colors
        )
        // Both conditions are checked: isError with an empty message turns the field red without
        // adding an empty line of text.
        if (isError && errorMessage.isNotEmpty()) {
            // The message is 10 sp in the error colour, the same colour the outline and label take
            // in the error state.
            Text(text = errorMessage, color = colorResource(id = R.color.error), fontSize = 10.sp, fontFamily = fontFamily)
        }
    }
}

object EduOutlinedTextFieldDefaults {
    /** The accent-coloured outline and label, red while in error. */
    @Composable
    fun colors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        cursorColor = colorResource(id = R.color.colorAccent),
        focusedBorderColor = colorResource(id = R.color.colorAccent),
        unfocusedBorderColor = Color(0xFF595959),
        focusedLabelColor = colorResource(id = R.color.colorAccent),
        unfocusedLabelColor = Color(0xFF595959),
        errorBorderColor = colorResource(id = R.color.error),
        errorCursorColor = colorResource(id = R.color.error),
        errorLabelColor = colorResource(id = R.color.error),
        errorTrailingIconColor = colorResource(id = R.color.error)
    )
}

/**
 * The empty state of a list: an icon, a title and a description, centred.
 */
@Composable
fun EmptyResultView(context: Context, title: String, desc: String) {
    // fillMaxSize plus the centred arrangement and alignment put the group in the middle of all
    // the space the parent offers; the 24 dp padding keeps long text off the edges.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the title and description.
        Image(
            painter = painterResource(R.drawable.ic_search_grey),
            contentDescription = null,
            modifier = Modifier.size(64.dp)
        )
        Text(
            text = title,
            color = colorResource(R.color.colorDarkGrey),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        // The 8 dp gap above the description is half the 16 dp gap above the title, keeping the
        // two texts grouped under the icon.
        Text(
            text = desc,
            color = colorResource(R.color.colorDarkGrey),
            fontSize = 14.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
