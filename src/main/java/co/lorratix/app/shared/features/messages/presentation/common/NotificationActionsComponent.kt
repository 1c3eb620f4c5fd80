/*
 * Draws the action strip and reply editors under a message notification, and passes the user's
 * choice out through onTriggerAction as a MessageAction plus optional response text.
 * NotificationActionsComponent picks a primary action by title regex and a secondary action as the
 * first freeform one. For the primary action it shows smart-reply buttons and a toggle icon; for
 * the secondary action it opens either the three-page FlagsMessageReplyToolsView (statement,
 * multiple choice, yes/no) or a single MessageReplyToolsView text row. Typed text lives in
 * MutableState holders that are handed down, so the parent, the editor rows and MessageTextBox all
 * read and write the same values. Parents and callers hold that state; the rows only edit it.
 */
package co.lorratix.app.shared.features.messages.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image

import co.lorratix.app.assets.R
import co.lorratix.app.core.components.HorizontalSpacer
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.common.PagerToolbar
import co.lorratix.app.shared.features.contacts.presentation.contacts_overview.condition
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageMultipleChoice
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageStatement
import co.lorratix.app.shared.features.flags.domain.model.FlagsMessageYesNo
import co.lorratix.app.shared.features.messages.domain.model.FlagsMessageReplyAction
import co.lorratix.app.shared.features.messages.domain.model.MessageAction
import co.lorratix.app.shared.features.messages.presentation.item_detail.SmartReplyState
import co.lorratix.app.shared.features.messages.presentation.item_detail.SummarisedState
import co.lorratix.app.ui.theme.LorratixAppTheme
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors

@Composable
fun NotificationActionsComponent(
  actions: List<MessageAction>?,
  smartResponses: SmartReplyState,
  summarisedText: SummarisedState,
  primaryActionMatcher: Regex,
  excludeActions: List<Regex>,
  selectedAction: MessageAction?,
  isAssistantControlled: Boolean = false,
  flagMessageType: MutableState<Int?> = mutableStateOf(null),
  flagMessageStatement: MutableState<String?> = mutableStateOf(null),
  flagMessageMultipleChoice: MutableState<List<String>?> = mutableStateOf(null),
  flagMessageYesNo: MutableState<String?> = mutableStateOf(null),
  onExpandAction: ((MessageAction) -> Unit),
  onTriggerAction: (MessageAction, response: String?) -> Unit,
  onCancelAction: () -> Unit,
  onReadSummarizedText: () -> Unit,
  defaultActions: @Composable () -> Unit,
) {
  // Text holder shared by the plain reply row and SmartResponsesView, which clears it after a
  // smart reply is sent.
  val currentAction = remember { mutableStateOf("") }
  // First action whose title contains a match of primaryActionMatcher, or null if actions is null
  // or nothing matches; e.g. matcher "Reply" on titles ["Archive", "Reply all"] picks "Reply all".
  // It is recomputed only when the actions list changes.
  val primaryAction = remember(actions) {
    actions?.firstOrNull { action -> primaryActionMatcher.containsMatchIn(action.title) }
  }
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Smart replies appear only when an action is selected, the primary action is freeform and the
    // replies have finished loading as Done.
    if (selectedAction != null && primaryAction != null && primaryAction.isFreeform() && smartResponses is SmartReplyState.Done) {
      SmartResponsesView(
        smartResponses,
        onTriggerAction,
        primaryAction,
        currentAction
      )
    }
    // CenterEnd pins the pill to the right edge; the 21dp left corners are half the 42dp height,
    // so the left end is fully round.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
      // ACTIONS
      Row(
        modifier = Modifier
          .height(42.dp)
          .horizontalScroll(rememberScrollState())
          .background(
            MaterialTheme.colors.primary,
            RoundedCornerShape(21.dp, 0.dp, 0.dp, 21.dp)
          ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        HorizontalSpacer(width = 14.dp)
        // While the summary is loading, a spinner takes the icon's place, so onReadSummarizedText
        // cannot be clicked again.
        if (summarisedText.isVisible) {
          if (!summarisedText.isLoading)
            Icon(
              painter = painterResource(id = R.drawable.ic_summarize),
              modifier = Modifier
                .size(28.dp)
                .clickable(onClick = onReadSummarizedText),
              contentDescription = "Summarize Message"
            )
          else CircularProgressIndicator(
            strokeWidth = 1.dp,
            modifier = Modifier
              .padding(4.dp)
              .size(20.dp),
            color = MaterialTheme.colors.onBackground
          )
          HorizontalSpacer(width = 14.dp)
        }
        when {
          // The smart-reply slot is drawn only for a freeform primary action; otherwise nothing,
          // not even the spacer, is added.
          primaryAction != null && primaryAction.isFreeform() -> {
            when {
              smartResponses.isLoading -> {
                CircularProgressIndicator(
                  strokeWidth = 1.dp,
                  modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp),
                  color = MaterialTheme.colors.onBackground
                )
              }

              else -> {
                Icon(
                  painter = painterResource(id = R.drawable.ic_smart_reply),
                  modifier = Modifier
                    .testTag("response_action_option_button")
                    .size(28.dp)
                    .clickable {
                      // Works as a toggle: with any action selected the tap cancels, otherwise it
                      // expands the primary action.
                      if (selectedAction != null)
                        onCancelAction()
                      else
                        onExpandAction(primaryAction)
                    },
                  contentDescription = "Create flag message"
                )
              }
            }
            HorizontalSpacer(width = 14.dp)
          }
        }
        // Super common actions
        defaultActions()
        // Additional actions
        HorizontalSpacer(width = 14.dp)
        // Drops actions whose title matches any exclude regex, then the primary action itself.
        // Only FlagsMessageReplyAction entries get an icon, so other action types in the list draw
        // nothing.
        actions?.filter { action ->
          excludeActions.none { regex -> regex.containsMatchIn(action.title) }
        }?.filter { it != primaryAction }?.forEach { action ->
          when (action) {
            is FlagsMessageReplyAction -> {
              Icon(
                painter = painterResource(id = R.drawable.ic_createflagmessage),
                modifier = Modifier
                  .testTag("response_action_option_button")
                  .size(28.dp)
                  .clickable {
                    // Freeform actions open for input first; any other action fires at once with a
                    // null response.
                    if (action.isFreeform()) onExpandAction(action)
                    else onTriggerAction(action, null)
                  },
                contentDescription = "Create flag message"
              )
            }

            else -> {}
          }
        }
      }
    }
    // Chosen from the full list, ignoring excludeActions and the matcher, so it can be the same
    // action as primaryAction. Its editor is shown whether or not an action is selected.
    val secondaryAction = actions?.firstOrNull { action -> action.isFreeform() }
    if (secondaryAction != null) {
      if (secondaryAction.isFreeform()) {
        VerticalSpacer(MaterialTheme.dimensions.xSmallPadding)
        // Flag replies get the paged editor; every other freeform action gets one text row bound
        // to currentAction.
        when (secondaryAction) {
          is FlagsMessageReplyAction -> FlagsMessageReplyToolsView(
            secondaryAction,
            onExpandAction = onExpandAction,
            onTriggerAction = onTriggerAction,
            isAssistantControlled = isAssistantControlled,
            flagMessageType = mutableIntStateOf(flagMessageType.value ?: 0),
            // New holders only when the caller's text changes, so typed text survives other
            // recompositions and a new statement from the assistant reaches the tools view.
            flagMessageStatement = remember(flagMessageStatement.value) { mutableStateOf(flagMessageStatement.value ?: "") },
            flagMessageMultipleChoice = mutableStateOf(
              flagMessageMultipleChoice.value ?: listOf()
            ),
            flagMessageYesNo = remember(flagMessageYesNo.value) { mutableStateOf(flagMessageYesNo.value ?: "") }
          )

          else -> MessageReplyToolsView(
            state = currentAction,
            onTriggerAction = onTriggerAction,
            action = secondaryAction,
            hint = "",
          )
        }
      }
    }
  }
}

@Composable
fun FlagsMessageReplyToolsView(
  action: FlagsMessageReplyAction,
  onExpandAction: ((MessageAction) -> Unit),
  onTriggerAction: (MessageAction, response: String?) -> Unit,
  isAssistantControlled: Boolean = false,
  flagMessageType: MutableState<Int> = mutableIntStateOf(0),
  flagMessageStatement: MutableState<String> = mutableStateOf(""),
  flagMessageMultipleChoice: MutableState<List<String>> = mutableStateOf(listOf()),
  flagMessageYesNo: MutableState<String> = mutableStateOf(""),
) {
  // Index into pageItems and hints: 0 statement, 1 multiple choice, 2 yes/no.
  val pageState = remember { mutableIntStateOf(0) }
  // One holder per answer-option row; the old size lets the focus effect below tell a new row
  // apart from a deletion.
  val answersValueStates = remember { mutableStateListOf<MutableState<String>>() }
  val answersValueStatesOldSize = remember { mutableIntStateOf(0) }
  // Set once the main field gains focus and not reset in this code, so the "add answer option" row
  // stays visible after that.
  val showAnswerOptionsView = remember { mutableStateOf(false) }
  // This is evaluated while pageState is still 0, so it always holds flagMessageStatement, and
  // again when the caller hands in new holders. Every page edits that same text.
  val inputValue = remember(flagMessageStatement, flagMessageYesNo) {
    if (pageState.intValue == 2) flagMessageYesNo
    else flagMessageStatement
  }
  // Attached only to the last answer row, so a request focuses the newest option.
  val lastFocusRequester = remember { FocusRequester() }
  val scrollState = rememberScrollState()
  val pageItems = listOf(
    PageItem(
      title = R.string.flags_message_statement,
      index = 0
    ),
    PageItem(
      title = R.string.flags_message_multiple_choice,
      index = 1
    ),
    PageItem(
      title = R.string.flags_message_yes_no,
      index = 2
    )
  )
  // Indexed by pageState like pageItems; the statement page shows no hint.
  val hints = listOf(
    "",
    stringResource(R.string.flags_message_multiple_choice_hint),
    stringResource(R.string.flags_message_yes_no_hint),
  )
  // In assistant mode the page is forced from flagMessageType on every recomposition, so a tab the
  // user taps is overridden on the next pass. Any value other than 1 or 2, including 0, selects
  // the statement page.
  if (isAssistantControlled) {
    when (flagMessageType.value) {
      1 -> pageState.intValue = 1
      2 -> pageState.intValue = 2
      else -> {
        pageState.intValue = 0
      }
    }
  }
  // Builds a statement reply by copying the action's flagsMessage with only its content replaced;
  // used both for page 0 and as the fallback for page 1.
  fun createFlagMessageStatement(
    action: FlagsMessageReplyAction,
    inputValue: MutableState<String>
  ) = FlagsMessageReplyAction(
    action.flagsMessage.copy(
      content = FlagsMessageStatement(
        message = inputValue.value
      )
    )
  )

  // Ignores both of its arguments and builds the message from the current page and inputValue.
  // After sending it clears the answer rows and the shared text, so the next message starts empty.
  val sendMessage: (MessageAction, String?) -> Unit = { _, _ ->
    val flagsMessageAction = when (pageState.intValue) {
      1 -> {
        if (isAssistantControlled)
          // In assistant mode the caller's choices are appended as rows just before they are read,
          // so they are part of what is sent.
          flagMessageMultipleChoice.value.forEach { answerOption ->
            answersValueStates.add(mutableStateOf(answerOption))
          }
        // Blank options are dropped; e.g. ["Yes", " ", ""] gives ["Yes"]. If none remain, a plain
        // statement is sent instead of an empty multiple-choice message.
        val answerOptions = answersValueStates.toList().mapNotNull {
          it.value.takeIf { value -> value.isNotBlank() }
        }
        if (answerOptions.isNotEmpty())
          FlagsMessageReplyAction(
            action.flagsMessage.copy(
              content = FlagsMessageMultipleChoice(
                message = inputValue.value,
                answers = answerOptions
              )
            )
          )
        else createFlagMessageStatement(action, inputValue)
      }

      // The yes/no page sends only the question text; it carries no answer list.
      2 -> {
        FlagsMessageReplyAction(
          action.flagsMessage.copy(
            content = FlagsMessageYesNo(
              message = inputValue.value
            )
          )
        )
      }

      else -> {
        createFlagMessageStatement(action, inputValue)
      }
    }
    onExpandAction(action)
    onTriggerAction(flagsMessageAction, "")
    answersValueStates.clear()
    inputValue.value = ""
  }

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .background(MaterialTheme.colors.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Tapping a tab changes the page directly, which assistant mode can override as described
    // above.
    PagerToolbar(
      modifier = Modifier.padding(
        horizontal = MaterialTheme.dimensions.largePadding
      ),
      pageItems = pageItems,
      currentPage = pageState.intValue,
      onClicked = { pageState.intValue = it }
    )
    // Caps the editor at 300dp and scrolls once many answer rows are added.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .heightIn(max = 300.dp)
        .verticalScroll(scrollState),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The main field edits inputValue on every page; its first focus reveals the add-option row,
      // and its send goes through sendMessage rather than straight to the caller.
      MessageReplyToolsView(
        modifier = Modifier.onFocusChanged {
          if (it.isFocused) showAnswerOptionsView.value = true
        },
        state = inputValue,
        onTriggerAction = sendMessage,
        action = action,
        hint = hints[pageState.intValue]
      )
      if (pageState.intValue == 1) {
        // The holder equal to the list's last element gets lastFocusRequester; delete removes that
        // holder, which shrinks the list without moving focus.
        answersValueStates.forEach { answerValueState ->
          MessageReplyToolsView(
            modifier = if (answersValueStates.last() == answerValueState)
              Modifier.focusRequester(lastFocusRequester)
            else Modifier,
            state = answerValueState,
            onTriggerAction = sendMessage,
            action = action,
            hint = stringResource(R.string.flags_message_multiple_choice_answer_hint),
            isAnswerView = true,
            onDeleteAction = {
              answersValueStates.remove(answerValueState)
            }
          )
        }
        // Shown only on the multiple-choice page after the main field has been focused.
        if (showAnswerOptionsView.value) {
          Row(
            modifier = Modifier
              .heightIn(min = 62.dp)
              .background(MaterialTheme.colors.onPrimary)
              .padding(
                start = MaterialTheme.dimensions.xLargePadding, end = MaterialTheme.dimensions.smallPadding
              ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Text(
              text = stringResource(id = R.string.gui_label_answer_option),
              modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 70.dp)
                .clip(CircleShape)
                .background(MaterialTheme.themeColors.greyNeutral)
                .padding(start = MaterialTheme.dimensions.smallPadding)
                .padding(vertical = MaterialTheme.dimensions.xSmallPadding)
                .clickable {
                  // Adds an empty row; the size change runs the effect below, which focuses that
                  // new row.
                  answersValueStates.add(mutableStateOf(""))
                },
              color = MaterialTheme.themeColors.greyNeutral500,
              fontWeight = FontWeight.W400,
              fontSize = 16.sp,
            )
          }
        }
      }
    }
  }
  // Keyed on the row count and focuses only when it grew; e.g. 2 to 3 rows focuses the new last
  // row, while 3 to 2 after a delete does not. The stored size is updated on every run.
  LaunchedEffect(answersValueStates.size) {
    val shouldRequestFocus = answersValueStates.isNotEmpty()
        && answersValueStatesOldSize.intValue < answersValueStates.size
    if (shouldRequestFocus) {
      lastFocusRequester.requestFocus()
    }
    answersValueStatesOldSize.intValue = answersValueStates.size
  }
}

@Composable
private fun MessageReplyToolsView(
  modifier: Modifier = Modifier,
  state: MutableState<String>,
  onTriggerAction: (MessageAction, response: String?) -> Unit,
  action: MessageAction,
  hint: String,
  isAnswerView: Boolean = false,
  onDeleteAction: (() -> Unit)? = null
) {
  // Mirrors the text box's focus so this row can swap the delete icon for the send icon.
  val isTextFocused = remember { mutableStateOf(false) }
  Row(
    modifier = Modifier
      .heightIn(
        min = if (isAnswerView) 56.dp else 62.dp
      )
      .background(MaterialTheme.colors.onPrimary)
      .padding(
        start = MaterialTheme.dimensions.xLargePadding, end = MaterialTheme.dimensions.smallPadding
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) lets the text box take the leftover width while the send icon keeps its own size.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      contentAlignment = Alignment.CenterEnd,
    ) {
      // The caller's modifier is chained after this row's focus listener, so both see focus
      // changes.
      MessageTextBox(
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = MaterialTheme.dimensions.smallPadding)
          .padding(vertical = MaterialTheme.dimensions.xSmallPadding)
          .onFocusChanged {
            isTextFocused.value = it.isFocused
          }
          .then(modifier),
        inputValue = state,
        hint = hint
      )
      // Delete appears only on answer rows, and only while they are not being edited.
      if (!isTextFocused.value && isAnswerView)
        Image(
          modifier = Modifier
            .clickable { onDeleteAction?.invoke() }
            .padding(end = MaterialTheme.dimensions.mediumPadding),
          painter = painterResource(id = R.drawable.ic_delete_answer),
          contentDescription = null
        )
    }
    if (isTextFocused.value) {
      // Send stays disabled for empty or whitespace-only text; after sending, the shared holder is
      // cleared.
      val isSendEnabled = state.value.isNotBlank()
      Image(
        modifier = Modifier
          .padding(start = MaterialTheme.dimensions.xxSmallPadding)
          .clickable(isSendEnabled) {
            onTriggerAction(action, state.value)
            state.value = ""
          },
        painter = painterResource(
          id = if (isSendEnabled)
            R.drawable.ic_send_message
          else R.drawable.ic_send_message_disabled
        ),
        contentDescription = null
      )
    }
  }
}

@Composable
private fun MessageTextBox(
  modifier: Modifier = Modifier,
  inputValue: MutableState<String>,
  hint: String
) {
  // Focused fields get a blue outline and the onPrimary fill; unfocused ones use grey for both
  // border and fill.
  val isTextSelectedState = remember { mutableStateOf(false) }
  var borderColor = MaterialTheme.themeColors.greyNeutral
  var backgroundColor = MaterialTheme.themeColors.greyNeutral
  if (isTextSelectedState.value) {
    borderColor = MaterialTheme.themeColors.outlineBlue
    backgroundColor = MaterialTheme.colors.onPrimary
  }
  // Starts true only if the holder is blank when the box is first composed.
  val showHintState = remember {
    mutableStateOf(inputValue.value.isBlank())
  }
  BasicTextField(
    value = showHintState.value.condition(hint, inputValue.value)!!,
    onValueChange = { newValue ->
      inputValue.value = newValue
      showHintState.value = false
    },
    modifier = Modifier
      .testTag("response_text_field")
      .heightIn(max = 70.dp)
      .clip(CircleShape)
      .background(backgroundColor)
      .border(
        width = 1.dp,
        color = borderColor,
        shape = CircleShape
      )
      .onFocusChanged { state ->
        isTextSelectedState.value = state.isFocused
        // Focus always turns the hint flag off; losing focus turns it back on only if no non-blank
        // text was typed.
        showHintState.value = if (state.isFocused) false
        else inputValue.value.isBlank()
      }
      .then(modifier),
    textStyle = TextStyle(
      color = MaterialTheme.colors.surface,
      fontWeight = FontWeight.W400,
      fontSize = 16.sp
    ),
    cursorBrush = SolidColor(MaterialTheme.themeColors.onSurface),
    keyboardOptions = KeyboardOptions(
      capitalization = KeyboardCapitalization.Sentences
    )
  )
}

/**
 * Draws one right-aligned button per smart reply; a tap sends the primary action with that reply
 * as the response.
 */
@Composable
private fun SmartResponsesView(
  smartResponsesState: SmartReplyState.Done,
  onTriggerAction: (MessageAction, response: String?) -> Unit,
  primaryAction: MessageAction,
  currentAction: MutableState<String>
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(end = MaterialTheme.dimensions.mediumPadding, bottom = 6.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.End
  ) {
    smartResponsesState.smartReplies.forEach { response ->
      OutlinedButton(
        onClick = {
          onTriggerAction(primaryAction, response)
          currentAction.value = ""
        },
        colors = ButtonDefaults.buttonColors(
          backgroundColor = MaterialTheme.colors.surface,
          contentColor = MaterialTheme.colors.onSurface
        )
      ) {
        Text(
          text = response,
          color = MaterialTheme.colors.onSurface,
          fontWeight = FontWeight.W300,
          fontSize = 16.sp,
          textAlign = TextAlign.Left
        )

      }
    }
  }
}

/**
 * Dark-theme preview fed by a preview parameter, with an empty summary and the flag-state holders
 * left at their defaults.
 */
@Preview(showBackground = true)
@Composable
fun NotificationActionsComponentPreview(
  @PreviewParameter(NotificationActionsComponentPreviewParameter::class) variant: NotificationActionsComponentPreviewVariantData
) {
  LorratixAppTheme(darkTheme = true) {
    NotificationActionsComponent(
      actions = variant.actions,
      smartResponses = variant.smartResponses,
      summarisedText = SummarisedState.Empty(),
      primaryActionMatcher = variant.primaryActionMatcher,
      excludeActions = variant.excludeActions,
      selectedAction = variant.selectedAction,
      onExpandAction = variant.onExpandAction,
      onTriggerAction = variant.onTriggerAction,
      onCancelAction = variant.onCancelAction,
      onReadSummarizedText = {},
      defaultActions = variant.defaultActions
    )
  }
}
