/*
 * Shows one kid's details and lets the user pick the last answered question for each axis, then
 * save a quiz. SyvoVoScreen loads the kid once and reads both the kid and the axis groups from the
 * view model. It then draws KidHeader and up to three CustomRadioGroup sections. Each group keeps
 * its own expanded flag and selected question id. QuestionRow writes that id back through its
 * click callback. Saving shows a blocking alert and calls saveQuiz, and a true value on savingFlow
 * later shows a confirmation alert.
 */
package syvovo

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.quiz.debug.DebugQuestionAxisState
import app.quiz.debug.SyvoVoViewModel
import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.Question
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.flow.collectLatest

@Composable
fun CustomRadioGroup(modifier: Modifier = Modifier, group: DebugQuestionAxisState?) {
    // A missing group draws nothing, so a list with fewer than three axes simply shows fewer
    // sections.
    if (group == null) {
        return
    }
    // Despite its name, this animates the list's height fraction rather than a rotation: it moves
    // toward 1f when the group is expanded and toward 0f when collapsed.
    val rotationAngleState = animateFloatAsState(targetValue = if (group.isExpanded.value) 1f else 0f)
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = Color.Gray,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(4.dp)
    ) {
        // Tapping anywhere on the header row flips isExpanded on the group itself, so the open or
        // closed state lives in the group and not in this composable.
        Row(
            modifier = Modifier
                .clickable { group.isExpanded.value = !group.isExpanded.value }
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(group.axis.description, style = MaterialTheme.typography.subtitle1)
            Spacer(Modifier.width(12.dp))
            Icon(
                painterResource(id = R.drawable.ic_arrow_drop_down_24),
                ""
            )
        }
        Spacer(Modifier.height(8.dp))
        // The animated height fraction opens and closes the question list
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight(rotationAngleState.value)
        ) {
            // A row shows as selected only when its id equals the group's stored id, so picking
            // one question moves the mark away from the one picked before.
            itemsIndexed(group.questions) { index, question ->
                QuestionRow(
                    question = question,
                    isSelected = group.selectedQuestionId.value == question.id,
                    onItemClicked = { qid ->
                        group.selectedQuestionId.value = qid
                    }
                )
            }
        }

    }
}

@Composable
fun KidHeader(
    kid: Kid,
    onSaveClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = Color.Black
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        // The avatar drawable is looked up by name at runtime, and a kid with no avatar name uses
        // "ic_avatar1".
        val avatar = context.resources.getIdentifier(
            kid.avatar ?: "ic_avatar1",
            "drawable",
            context.packageName
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(avatar),
                "",
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
            )
            Spacer(Modifier.width(12.dp))
            // With schoolYear 5 this reads as the kid's name followed by " - 5º ano".
            Text("${kid.name} - ${kid.schoolYear}º ano", overflow = TextOverflow.Ellipsis)
        }
        // Because clickable comes after padding, the tappable area is the text inside the 6dp
        // padding, while the coloured background covers the whole label.
        Text(
            "Salvar quiz",
            modifier = Modifier
                .background(Color(0xFF47CDFF), RoundedCornerShape(4.dp))
                .padding(6.dp)
                .clickable(onClick = onSaveClick),
            color = Color.White
        )
    }
}

@Composable
fun QuestionRow(
    question: Question,
    isSelected: Boolean,
    onItemClicked: (Int) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The row and the radio button both report the same question id, so tapping either
                // one selects the question.
                onItemClicked(question.id)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RadioButton(
            selected = isSelected ,
            onClick = { onItemClicked(question.id) },
        )
        // The three code fields are joined with no separator, so axisCode "A", order 3, category
        // "B" and level 2 give "A3B / Nível 2".
        Text(
            "${question.axisCode}${question.order}${question.category} / Nível ${question.level}"
        )
    }
}

@Composable
fun SyvoVoScreen(
    modifier: Modifier= Modifier,
    vm: SyvoVoViewModel,
    kidId: String,
    activity: Activity
) {
    val kid = vm.kidFlow.collectAsState()
    val axesStates = vm.questionsFlow.collectAsState()

    // Keyed on Unit, this runs once when the screen enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        vm.loadKid(kidId)
    }

    LaunchedEffect(Unit) {
        // The saving flow is collected for as long as the screen stays composed, and only true
        // values show the confirmation, so false emissions are ignored.
        vm.savingFlow.collectLatest {
            if (it) {
                Alerter.create(activity)
                    .setTitle("Quiz salvo")
                    .setText("Retorne para a área do aluno para conferir")
                    .setBackgroundColorRes(R.color.gray_80)
                    .show()
            }
        }
    }

    Column(modifier) {
        // The click reads the kid's current value at that moment, shows a 20-second alert that
        // cannot be dismissed, and then asks the view model to save.
        KidHeader(
            kid = kid.value,
            onSaveClick = {
                Alerter.create(activity)
                    .setTitle("Iniciando quiz automático")
                    .setText("Não saia da tela")
                    .setDismissable(false)
                    .setDuration(20000L)
                    .setBackgroundColorRes(R.color.gray_80)
                    .show()
                vm.saveQuiz(kid.value)
            }
        )
        Text(
            "Selecione a última questão respondida de cada eixo",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.subtitle1
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The three groups are placed at fixed indexes, so an index past the end of the list
            // gives null and draws nothing, and any axis after the third is not shown.
            CustomRadioGroup(modifier = Modifier.fillMaxWidth(), group = axesStates.value.getOrNull(0))
            CustomRadioGroup(modifier = Modifier.fillMaxWidth(), group = axesStates.value.getOrNull(1))
            CustomRadioGroup(modifier = Modifier.fillMaxWidth(), group = axesStates.value.getOrNull(2))
        }
    }
}
