/*
 * Speaks a Script one line at a time, then listens for a spoken reply and turns it into UI events.
 * Each finished utterance moves to the next line, and when the script ends on a question line the
 * stored listen closure reopens capture. Recognized text goes to a question parser if one is set,
 * otherwise through a chain of parsers; the first command that matches starts its own script, and
 * if none matches a "not understood" snackbar and speech reply are built. Progress is published as
 * a StateFlow, as java.util.Observable notifications and through StateListener callbacks. listen
 * must have been called at least once for a question line to resume capture, because next only
 * runs the last stored listenFunc.
 */
package co.lorratix.app.shared.core.voice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.util.Log

import co.lorratix.app.features.voice.AlwaysEnLanguageDetector
import co.lorratix.app.features.voice.DialogProgress
import co.lorratix.app.features.voice.SpeechOutputController
import co.lorratix.app.features.voice.UtteranceProgress
import co.lorratix.app.features.voice.VoiceControllerInterface
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.UIEvent
import co.lorratix.app.shared.core.voice.input_parser.InViewInputParser
import co.lorratix.app.shared.core.voice.input_parser.InputParser
import co.lorratix.app.shared.core.voice.input_parser.MainInputParser
import co.lorratix.app.shared.core.voice.input_parser.flags.CreateFlagMessageInputParser
import co.lorratix.app.shared.core.voice.matched_commands.eta_sharing.CreateETASharingMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.location_sharing.CreateLocationSharingMatchedCommands
import co.lorratix.app.shared.core.voice.matched_commands.memos.MemosMatchedCommands
import co.lorratix.app.shared.core.voice.script.Script
import co.lorratix.app.shared.core.voice.script.ScriptLine
import co.lorratix.app.shared.features.messages.domain.model.MessageItem

import java.util.Observable

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Also an Observable, so observers receive each DialogProgress event passed to onDialogProgress.
 */
open class DialogRunner(
    protected val context: Context,
    private val speechOutputController: SpeechOutputController,
    private val voiceController: VoiceControllerInterface,
) : Observable() {

    companion object {
        /**
         * Shared instance. After a locale change it is replaced by a fresh object, so listeners,
         * message lists and scripts set on the earlier one do not carry over to what getInstance
         * returns next.
         */
        private var instance: DialogRunner? = null

        /**
         * Builds the instance on the first call only. The receiver is registered in that same
         * branch, and the receiver never sets instance back to null, so this path registers it
         * once.
         */
        fun getInstance(context: Context): DialogRunner {
            if (instance == null) {
                instance =
                    DialogRunner(
                        context,
                        SpeechOutputControllerImpl(context, AlwaysEnLanguageDetector()),
                        VoiceController(context),
                    )
                registerLocaleChanged(context)
            }
            return instance!!
        }

        private fun registerLocaleChanged(context: Context) {
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(
                        ctx: Context?,
                        intent: Intent?,
                    ) {
                        // Rebuilds the runner with the context captured at registration, not the
                        // ctx passed to onReceive.
                        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
                            instance =
                                DialogRunner(
                                    context,
                                    SpeechOutputControllerImpl(context, AlwaysEnLanguageDetector()),
                                    VoiceController(context),
                                )
                        }
                    }
                },
                IntentFilter(Intent.ACTION_LOCALE_CHANGED),
            )
        }
    }

    /**
     * Last line handed to speech output. next reads it once the script runs out to decide whether
     * to start listening.
     */
    private var currentScriptLine: ScriptLine? = null
    /**
     * Set from a final question line. While it is non-null, onVoiceInputReceived tries it first,
     * and falls back to the parser chain only when it returns null.
     */
    protected var questionInputParser: InputParser? = null
    private var script: Script? = null
    /**
     * Index into script.lines. preStart sets it to 0, and each UtteranceProgress.Done adds one.
     * reset and completion store the default marker.
     */
    private var currentLine: Int = DIALOG_RUNNER_CURRENT_LINE_DEFAULT
    /**
     * Starts as a no-op, so a question line that ends before any listen call opens no capture.
     */
    private var listenFunc: () -> Unit = {}

    private val _isPlaying = MutableStateFlow(false)
    /**
     * True from preStart until the script completes, stop is called or an utterance fails.
     */
    val isPlaying = _isPlaying.asStateFlow()

    private val _progressState = MutableStateFlow<DialogProgress>(DialogProgress.Idle)
    val progressState = _progressState.asStateFlow()

    private val _userVoiceInputCompletionState = MutableStateFlow(false)
    /**
     * False while a capture is pending. Set to true on capture finish, result, capture error or an
     * exception from listening.
     */
    val userVoiceInputCompletionState = _userVoiceInputCompletionState.asStateFlow()

    // state listeners that need to be notified on changes or events
    val stateListeners = mutableListOf<StateListener>()

    /**
     * The current list and item feed the parser chain; a non-null currentMessageItem puts
     * InViewInputParser first.
     */
    var messageItemList: List<MessageItem> = emptyList()
    var currentMessageItem: MessageItem? = null

    /**
     * Passed to MainInputParser as its timeframe. The default Long.MAX_VALUE applies when no
     * caller narrows it.
     */
    var digestTimeframe: Long = Long.MAX_VALUE

    // reset to true whenever the dialog is stopped
    var showInSnackBar = true

    /**
     * reset runs before currentLine is set to 0, so the cleared state cannot overwrite the new
     * start index.
     */
    protected fun preStart() {
        _isPlaying.value = true
        reset()
        currentLine = 0
    }

    /**
     * Needs script to be set first. With a null script, next skips speaking and goes straight to
     * completion, emitting Start then Complete.
     */
    open fun start(isMultiLingual: Boolean = false) {
        voiceController.isMultiLingual = isMultiLingual
        _userVoiceInputCompletionState.value = false
        preStart()
        onDialogProgress(DialogProgress.Start)
        next()
    }

    /**
     * Relinquishes every audio focus request, where onError only drops "voice_output". The Stop
     * progress that may follow is ignored, so the script does not advance.
     */
    fun stop() {
        showInSnackBar = true
        _isPlaying.value = false
        speechOutputController.stop()
        onDialogProgress(DialogProgress.Cancelled)
        voiceController.cancelListeningForInput()
        GlobalAudioFocusManager.getInstance().relinquishAllAudioFocusRequests(context)
    }

    private fun onError(errorCode: Int) {
        _isPlaying.value = false
        speechOutputController.stop()
        onDialogProgress(DialogProgress.Error(errorCode))
        voiceController.cancelListeningForInput()
        GlobalAudioFocusManager.getInstance().relinquishAudioFocus(context, "voice_output")
    }

    protected fun next() {
        script?.let { script ->
            if (script.hasLineLeft(currentLine)) {
                val line = script.lines!![currentLine]
                currentScriptLine = line
                val speechOutput = line.generateOutput(context)
                // The utterance id joins script name, this runner's hash and the line index.
                // QUEUE_FLUSH drops any speech still queued.
                val result = speechOutputController.speak(
                    output = speechOutput,
                    queueMode = TextToSpeech.QUEUE_FLUSH,
                    utteranceId = "${script.name}:${hashCode()}:$currentLine",
                    onProgress = ::onUtteranceProgress
                )
                // The value speak returns becomes the recognizer's language, so listening follows
                // the language just spoken.
                voiceController.languageLocale = result
                return
            }
        }

        // Reached when the script is null and after the last line alike.
        GlobalAudioFocusManager.getInstance().relinquishAudioFocus(context, "voice_output")
        currentLine = DIALOG_RUNNER_CURRENT_LINE_DEFAULT
        onDialogProgress(DialogProgress.Complete)
        _isPlaying.value = false
        // A final line that is not a question ends the dialog here without listening.
        currentScriptLine?.let { line ->
            if (!line.isQuestion()) {
                return
            }
            questionInputParser = line.inputParser
            listenFunc()
        }
    }

    // This function now gets the UtteranceProgress as input parameter
    private fun onUtteranceProgress(utteranceProgress: UtteranceProgress) {
        // Done is what drives next, so progress only advances when speech reports completion.
        when (utteranceProgress) {
            is UtteranceProgress.Start -> {
                Log.d("DialogRunner", "utterance started: ${utteranceProgress.utteranceId}")
            }
            is UtteranceProgress.Done -> {
                currentLine++
                next()
            }
            is UtteranceProgress.Error -> {
                Log.d("DialogRunner", "utterance error: ${utteranceProgress.error}")
                onError(utteranceProgress.error)
            }
            is UtteranceProgress.Stop -> {}
        }
    }

    /**
     * Saves a capture-launching closure in listenFunc and runs it at once. next reruns the same
     * closure, with these callbacks, after a later question line.
     */
    fun listen(
        onCaptureReady: () -> Unit = {},
        onCaptureStarted: () -> Unit = {},
        onCaptureFinished: () -> Unit = {},
        onResult: (List<UIEvent>) -> Unit,
        onCaptureError: (Int) -> Unit = {},
        onException: (Throwable) -> Unit = {},
        prompt: String? = null,
    ) {
        _userVoiceInputCompletionState.value = false

        // Catches exceptions thrown inside the launched coroutine, reports them through
        // onException and marks input as complete so waiters are not left pending.
        val handler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(
                    context: CoroutineContext,
                    exception: Throwable,
                ) {
                    onException(exception)
                    _userVoiceInputCompletionState.value = true
                }
            }

        // Each run launches a new coroutine on the main dispatcher. Internal listener notification
        // always runs before the caller's callback.
        listenFunc = {
            CoroutineScope(Dispatchers.Main).launch(handler) {
                voiceController.listenForInput(
                    onCaptureReady = {
                        onVoiceCaptureReady()
                        onCaptureReady()
                    },
                    onCaptureStarted = {
                        onVoiceCaptureStarted()
                        onCaptureStarted()
                    },
                    onCaptureFinished = {
                        onVoiceCaptureFinished()
                        onCaptureFinished()
                        _userVoiceInputCompletionState.value = true
                    },
                    onResult = { inputList ->
                        val uiEvents = onVoiceInputReceived(inputList)
                        onResult(uiEvents)
                        _userVoiceInputCompletionState.value = true
                    },
                    onCaptureError = {
                        val errorMessageRes = onVoiceInputError(it)
                        onCaptureError(errorMessageRes)
                        _userVoiceInputCompletionState.value = true
                    },
                    prompt = prompt,
                )
            }
        }
        listenFunc()
    }

    /**
     * stop and reset clear any pending question parser, so the given text goes through the full
     * parser chain. The returned events are dropped here, though state listeners still receive
     * them.
     */
    fun startWithArtificialInput(input: String) {
        stop()
        reset()
        onVoiceInputReceived(listOf(input))
    }

    /**
     * Expects a non-empty list; only the first hypothesis is parsed, and an empty list makes
     * first() throw.
     */
    protected open fun onVoiceInputReceived(inputList: List<String>): List<UIEvent> {
        val input = inputList.first()
        val uiEvents = mutableListOf<UIEvent>()

        // show the recognized input in a snackbar
        uiEvents.add(UIEvent.ShowSnackbar(input))

        Log.d("DialogRunner.onVoiceInputReceived", "\"${input}\"")

        // listOf evaluates every parser before the choice is made. The first non-null entry in
        // list order wins. For example, if MainInputParser and the memos matcher both match,
        // Main's command is used and a warning is logged.
        val command =
            questionInputParser?.matchCommand(input, context)
                ?: listOf(
                    currentMessageItem?.let { InViewInputParser(it).matchCommand(input, context) },
                    MainInputParser(
                        messageItemList = messageItemList,
                        timeframe = digestTimeframe,
                    ).matchCommand(input, context),
                    CreateFlagMessageInputParser().matchCommand(input, context),
                    CreateLocationSharingMatchedCommands(input, context).getMatchingCommand(),
                    CreateETASharingMatchedCommands(input, context).getMatchingCommand(),
                    MemosMatchedCommands(input, context).getMatchingCommand(),
                ).also { matchedCommands ->
                    // DEBUG: make sure no more than one command matches
                    if (matchedCommands.count { it != null } > 1) {
                        Log.w(matchedCommands::class.simpleName, "More than one voice command matches the input!")
                    }
                }.firstOrNull { it != null }

        // If a pre-defined script matched the command, set the conversation dialogue
        if (command != null) {
            Log.d(
                this::class.simpleName,
                "Command $command / Script lines received: ${command.script.generateText(context) ?: "No script lines received"}",
            )
            startDialog(command.script)
            uiEvents.addAll(command.uiEvents)
            command.sideEffectFunc?.invoke()
        } else {
            // Clears any question parser so the next input goes back to the parser chain.
            reset()
            // fallback to announce that we didn't understand.
            // shown visually with a snackbar akin the normal voice input recognized output
            val commandNotRecognizedGuiOutput =
                context.getString(
                    R.string.gui_voice_command_not_recognized,
                    input,
                )
            uiEvents.add(UIEvent.ShowSnackbar(commandNotRecognizedGuiOutput))

            // text-to-speech output to announce that we didn't understand
            val ttsOutput =
                context.getString(
                    R.string.tts_voice_command_not_recognized,
                    input,
                )
            uiEvents.add(UIEvent.ReadSpeechOutput(ttsOutput))
        }

        // we send the results to all registered state listeners now
        stateListeners.forEach { it.onDialogResult(uiEvents) }

        return uiEvents
    }

    private fun onVoiceCaptureReady() {
        stateListeners.forEach { it.onDialogCaptureReady() }
    }

    private fun onVoiceCaptureStarted() {
        stateListeners.forEach { it.onDialogCaptureStarted() }
    }

    private fun onVoiceCaptureFinished() {
        stateListeners.forEach { it.onDialogCaptureFinished() }
    }

    /**
     * Maps a SpeechRecognizer error code to a string resource; any code not listed maps to the
     * unknown-error message. Listeners are told before the id is returned.
     */
    private fun onVoiceInputError(error: Int): Int {
        val errorMessageRes =
            when (error) {
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> R.string.voice_capture_error_network_timeout
                SpeechRecognizer.ERROR_NETWORK -> R.string.voice_capture_error_network
                SpeechRecognizer.ERROR_AUDIO -> R.string.voice_capture_error_audio
                SpeechRecognizer.ERROR_SERVER -> R.string.voice_capture_error_server
                SpeechRecognizer.ERROR_CLIENT -> R.string.voice_capture_error_client
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.voice_capture_error_speech_timeout
                SpeechRecognizer.ERROR_NO_MATCH -> R.string.voice_capture_error_no_match
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> R.string.voice_capture_error_recognizer_busy
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.voice_capture_error_insufficient_permissions
                SpeechRecognizer.ERROR_TOO_MANY_REQUESTS -> R.string.voice_capture_error_too_many_requests
                SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED -> R.string.voice_capture_error_language_not_supported
                SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> R.string.voice_capture_error_language_unavailable
                else -> R.string.voice_capture_error_unknown
            }

        stateListeners.forEach { it.onDialogCaptureError(errorMessageRes) }
        return errorMessageRes
    }

    fun startDialog(
        script: Script,
        isMultiLingual: Boolean = false,
    ) {
        this.script = script
        start(isMultiLingual)
    }

    /**
     * Speaks straight away without a script or progress callback, so no line advance, progress
     * event or isPlaying change follows.
     */
    fun startDialog(
        output: String,
        queueMode: Int,
    ) {
        val result = speechOutputController.speak(
            output = output,
            queueMode = queueMode
        )
        voiceController.languageLocale = result
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first; clearChanged
     * then resets the flag for the next event.
     */
    protected fun onDialogProgress(event: DialogProgress) {
        _progressState.value = event
        setChanged()
        notifyObservers(event)
        clearChanged()
    }

    /**
     * Wraps the text in a one-line script named "speak" and runs it through start, so it emits
     * Start and Complete like any dialog.
     */
    fun speak(text: String) {
        // todo refactor me so script lines can hold output and context
        // todo so I can use the generateOutput(context) code path
        startDialog(
            Script(
                "speak",
                mutableListOf(
                    ScriptLine(
                        0,
                        staticContent = text,
                    ),
                ),
            ),
        )
    }

    /**
     * contains uses equals, so a listener equal to one already added is skipped.
     */
    fun addStateListener(listener: StateListener) {
        // don't add duplicated listeners
        if (stateListeners.contains(listener)) return
        stateListeners.add(listener)
    }

    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    /**
     * True while a line index above the default marker is held, which is from preStart until
     * completion or reset.
     */
    fun isSpeechOutputActive(): Boolean = currentLine > DIALOG_RUNNER_CURRENT_LINE_DEFAULT

    /**
     * Leaves script and isPlaying untouched; only line position and question state are cleared.
     */
    protected fun reset() {
        currentLine = DIALOG_RUNNER_CURRENT_LINE_DEFAULT
        currentScriptLine = null
        questionInputParser = null
    }

    // defines the internal interface for listeners to this instance
    interface StateListener {
        fun onDialogCaptureReady()

        fun onDialogCaptureStarted()

        fun onDialogCaptureFinished()

        fun onDialogCaptureError(errorMessageRes: Int)

        // when using onDialogResult(), the listeners will get notified speech input is processed and a reply exists from the app
        fun onDialogResult(result: List<UIEvent>)
    }
}
