/*
 * Shows the car connection screen: a toolbar, a two-page pager and overlay dialogs stacked in one
 * Box. Page 0 lists the paired car devices and offers adding a car and managing the PIN; page 1
 * shows the connection panel. Device, PIN and dialog state come from CarConnectionViewModel flows,
 * and pairing progress comes from MasterPairingViewModel LiveData. UI events either store a code
 * in permissionRequest, which opens the set-PIN-before-pairing dialog, or parse a QR string and
 * start pairing. HandleProgressTimer watches the pairing state and raises the network-issue flag
 * that the pairing overlay displays.
 */
package co.lorratix.app.shared.features.car_support.presentation

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.lorratix.app.core.components.VerticalSpacer
import co.lorratix.app.core.util.Timer
import co.lorratix.app.features.synchronization.pairing.getDeviceName
import co.lorratix.app.features.synchronization.pairing.qr_code.PairingQrCode
import co.lorratix.app.features.synchronization.pairing.states.PairingState
import co.lorratix.app.features.synchronization.pairing.states.isPairingError
import co.lorratix.app.features.synchronization.pairing.states.isPairingInProgress
import co.lorratix.app.features.synchronization.pairing.states.isPairingSuccess
import co.lorratix.app.features.synchronization.pairing.view_model.MasterPairingViewModel
import co.lorratix.app.shared.R
import co.lorratix.app.shared.core.LocalAnalyticsHandler
import co.lorratix.app.shared.core.UIEventHandler
import co.lorratix.app.shared.core.ViewModelEvent
import co.lorratix.app.shared.features.car_pairing.PairingDialogFlowView
import co.lorratix.app.shared.features.car_support.presentation.components.PairingConfigActionButton
import co.lorratix.app.shared.features.car_support.presentation.components.SetPinBeforePairingDialog
import co.lorratix.app.shared.features.car_support.presentation.components.SetPinDialog
import co.lorratix.app.shared.features.car_support.presentation.components.WarningCallout
import co.lorratix.app.shared.features.common.PageItem
import co.lorratix.app.shared.features.common.PagerToolbar
import co.lorratix.app.shared.features.common.ToolbarView
import co.lorratix.app.ui.theme.dimensions
import co.lorratix.app.ui.theme.themeColors
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Both view models default to Hilt instances, so callers may pass their own. The helper calls
 * written as X(...)() build a lambda and invoke it at once.
 */
@Composable
fun CarConnectionScreen(
    viewModel: CarConnectionViewModel = hiltViewModel(),
    masterPairingViewModel: MasterPairingViewModel = hiltViewModel()
) {
    val analyticsHandler = LocalAnalyticsHandler.current
    // The page numbers 0 and 1 match the page == 0 check in the pager, where 0 is the device list
    // and 1 is the connection panel.
    val pagerItems = listOf(
        PageItem(R.string.gui_car_connection_android_automotive, 0),
        PageItem(R.string.gui_car_connection_android_auto, 1)
    )

    // The page count lambda returns the size of pagerItems, so the pager always has two pages.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) {
        pagerItems.count()
    }

    val coroutineScope = rememberCoroutineScope()

    // The empty initial array means no device rows render until the flow first emits.
    val connectedDevices by viewModel.deviceList.collectAsState(initial = emptyArray())
    // A non-null value makes the dialog at the bottom of the Box visible. A RequestPin event sets
    // it, and ClearSetupPin resets it on dismiss.
    val permissionRequest = remember { mutableStateOf<String?>(null) }

    // This captures viewModel.connectedDevice only on first composition. Nothing in this function
    // writes it again, so the no-vehicle warning reflects that first value.
    val currentDevice = remember { mutableStateOf(viewModel.connectedDevice) }
    // The State object is kept as well as its unwrapped value. CarConnectTrigger receives the
    // State, so it can read the value current at click time, while isPinSet drives the page
    // layout.
    val pinIsSet = viewModel.pinIsSet.collectAsState()
    val isPinSet by pinIsSet
    // Until the LiveData emits, the observed value is Idle, which keeps the pairing overlay
    // hidden.
    val pairingState = masterPairingViewModel.pairingState.observeAsState(PairingState.Idle)
    
    // Only the HandleProgressTimer callback at the end of this function writes this flag.
    var showNetworkIssue by remember { mutableStateOf(false) }

    UIEventHandler(viewModel.eventFlow, viewModel::onReady) {
        when (it) {
            is CarConnectionUIEvent.RequestPin -> {
                // The stored code is read back by the helpers that receive permissionRequest.
                permissionRequest.value = it.code
            }

            is CarConnectionUIEvent.StartAutoPair -> {
                // fromString returns null for a string it cannot parse. In that case pairing is
                // not started and only the raw code is logged.
                val pairingQrCode = PairingQrCode.fromString(it.code)
                if (pairingQrCode != null) {
                    // Pairing progress from this call reaches the screen through pairingState,
                    // which drives the overlay and the timer.
                    masterPairingViewModel.startPairingWithQRCodeData(
                        pairingQrCode.documentId,
                        pairingQrCode.publicKey
                    )
                } else {
                    Log.e("PairingScreen","Invalid QR Code. QR Code: ${it.code}")
                }
            }
        }
    }

    // Box draws later children on top, so both dialogs and the pairing overlay sit above the page
    // column.
    Box {
        Column(
            Modifier
                .fillMaxHeight()
                .background(MaterialTheme.themeColors.headerBackgroundColor)
        ) {
            // Back press is sent to the view model as NavigateBack instead of being handled here.
            ToolbarView(
                title = stringResource(R.string.gui_menu_car_connection),
                endToolbarIcon = R.drawable.ic_car_connection_toolbar_icon,
                onBackPressed = {
                    viewModel.onEvent(ViewModelEvent.NavigateBack)
                }
            )
            // The current device's name is inserted into the explanatory string.
            Text(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.largePadding)
                    .padding(top = MaterialTheme.dimensions.xxLargePadding),
                text = stringResource(
                    R.string.gui_car_connection_that_android_will_be_displayed,
                    getDeviceName()
                ),
                color = MaterialTheme.themeColors.textColorGrey,
                fontSize = 18.sp,
                fontWeight = FontWeight(400)
            )

            // currentPage highlights the active tab. A tab click passes its page index to the
            // trailing lambda, which scrolls the pager.
            PagerToolbar(
                Modifier.padding(
                    start = MaterialTheme.dimensions.largePadding,
                    top = 36.dp,
                    end = MaterialTheme.dimensions.largePadding,
                    bottom = 18.dp
                ),
                pageItems = pagerItems,
                currentPage = pagerState.currentPage
            ) {
                // scrollToPage runs in the composition-scoped coroutine, so the animation can
                // outlive the click callback and is cancelled when the screen leaves composition.
                coroutineScope.launch {
                    scrollToPage(pagerState, it)
                }
            }

            // Page 0 builds the scrollable device list; every other index shows the connection
            // panel.
            HorizontalPager(
                state = pagerState
            ) { page ->
                if (page == 0) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // Only one warning is shown. A missing PIN takes priority, and the
                        // no-vehicle warning appears only once a PIN is set.
                        if (!isPinSet) {
                            WarningCallout(
                                title = R.string.gui_car_connection_no_pin_set,
                                subtitle = R.string.gui_car_connection_pin_is_needed
                            ) {
                                // Tapping the no-PIN callout starts PIN setup directly.
                                StartPinSetup(viewModel)()
                            }
                        } else if (currentDevice.value == null) {
                            WarningCallout(
                                title = R.string.gui_car_connection_no_vehicle_connected,
                                subtitle = R.string.gui_car_connection_connect_your_phone
                            )
                        }
                        // The title is the receiver's deviceName, or its uid when the name is
                        // null. The let has no safe call, so the lambda runs even for a null name.
                        // If both values are null, the row is skipped. For example, a null name
                        // with uid "A7" gives the title "A7".
                        connectedDevices.forEach { pair ->
                            pair.second?.receiver?.deviceName.let { name ->
                                val title = name ?: pair.second?.receiver?.uid

                                title?.let {
                                    // A known car code is replaced by its mapped name; otherwise
                                    // the raw title is displayed.
                                    val carTitle = viewModel.mapCarCodeToCarName[title] ?: title
                                    ConnectedDeviceView(
                                        modifier = Modifier.padding(vertical = MaterialTheme.dimensions.xxSmallPadding),
                                        title = carTitle
                                    ) {
                                        // pair.second cannot be null here, because a non-null
                                        // title could only be read through pair.second.
                                        NavigateToPairedDevice(viewModel, carTitle, pair.first to pair.second!!)()
                                    }
                                }
                            }
                        }
                        // Adding a car passes pinIsSet and permissionRequest, so the trigger can
                        // check the PIN when clicked and open the set-PIN-first dialog.
                        PairingConfigActionButton(
                            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.xxSmallPadding),
                            R.drawable.ic_add_new_car_icon,
                            R.string.gui_car_connection_add_new_car,
                            R.string.gui_car_connection_open_the_car_app,
                            onClicked = {
                                CarConnectTrigger(
                                    analyticsHandler,
                                    viewModel,
                                    pinIsSet,
                                    permissionRequest
                                )()
                            }
                        )

                        // Manage PIN starts setup through StartPinSetupFromSetup, not
                        // StartPinSetup as the callouts do.
                        PairingConfigActionButton(
                            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.xxSmallPadding),
                            R.drawable.ic_manage_pairing_pin_icon,
                            R.string.gui_car_connection_manage_pin,
                            R.string.gui_car_connection_reset_your_pin,
                            onClicked = { StartPinSetupFromSetup(viewModel)() }
                        )
                        VerticalSpacer(modifier = Modifier.weight(1f))
                        VerticalSpacer(modifier = Modifier.weight(1f))
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                    ) {
                        // The second page shows only the panel fed by carConnectionState.
                        CarConnectionPanel(viewModel.carConnectionState)
                    }
                }
            }
        }

        // Visibility follows the view model's isSettingPin flow; fadeIn and fadeOut animate the
        // change.
        AnimatedVisibility(
            visible = viewModel.isSettingPin.collectAsState().value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The context and focus manager are read here so the dialog callbacks below can use
            // them.
            val context = LocalContext.current
            val manager = LocalFocusManager.current
            // Dismissing clears focus, ends setup in the view model and clears permissionRequest,
            // so the set-PIN-before-pairing dialog does not reappear behind it.
            SetPinDialog(
                onDismiss = {
                    manager.clearFocus(force = true)
                    viewModel.dismissPinSetup()
                    ClearSetupPin(permissionRequest)()
                },
                onConfirmPin = { PinSubmitAction(viewModel, context, manager, permissionRequest)(it) },
                onMismatchPin = { PinMismatchSnackbar(viewModel, context)() }
            )
        }

        AnimatedVisibility(
            visible = permissionRequest.value != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Confirming starts PIN setup but leaves permissionRequest set; it is cleared by
            // ClearSetupPin on dismissal of either dialog.
            SetPinBeforePairingDialog(
                onDismissRequest = { ClearSetupPin(permissionRequest)() },
                onConfirmationClicked = { StartPinSetup(viewModel)() }
            )
        }

        // observeAsState starts at Idle until the LiveData emits. The pairing flow overlay is
        // shown for every state other than Idle, which includes success and error states.
        if (pairingState.value != null && pairingState.value != PairingState.Idle) {
            // Error and success flags come from the current pairing state. The network-issue flag
            // comes from the timer, and dismissing the overlay navigates back.
            PairingDialogFlowView(
                isPairingError = pairingState.value.isPairingError(),
                isPairingSuccess = pairingState.value.isPairingSuccess(),
                showNetworkIssue = showNetworkIssue,
                onDismissRequest = { viewModel.onEvent(ViewModelEvent.NavigateBack) }
            )
        }
    }

    // This is placed outside the Box because it draws nothing; it only feeds the showNetworkIssue
    // flag.
    HandleProgressTimer(pairingState) {
        showNetworkIssue = it
    }
}

/**
 * Shows a network-issue hint when pairing stays in progress too long. It combines a single
 * remembered Timer with a debounced stream of pairing states.
 */
@Composable
fun HandleProgressTimer(
    pairingState: State<PairingState>,
    showNetworkIssue: (Boolean) -> Unit
) {
    // Remembered once, so a single timer lives for the whole screen. action reads
    // pairingState.value when it fires, not when it was created, so the dialog flag is raised only
    // if pairing is still in progress 3000 ms after the last restart.
    val timer = remember {
        Timer(
            delayMillis = 3000,
            0,
            action = {
                // Show network issue dialog after 3 seconds of progress
                if (pairingState.value.isPairingInProgress()) {
                    showNetworkIssue.invoke(true)
                }
            }
        )
    }

    // With a Unit key the collector starts once, survives recompositions and is cancelled when the
    // composable leaves composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits whenever the observed pairing state changes. debounce(300) passes a
        // state only after it has held for 300 ms, so InProgress followed by Error within 100 ms
        // delivers only Error. collectLatest cancels an unfinished block when a newer state
        // arrives.
        snapshotFlow { PairingStateProvider(pairingState)() }
            .debounce(300)
            .collectLatest {
                // Every settled state change clears the network-issue flag and starts the 3 s
                // countdown again, so the countdown is measured from the latest state rather than
                // from when pairing began.
                showNetworkIssue(false)
                // Each settled state is handed with the shared timer to restartProgressTimer.
                restartProgressTimer(it, timer)
            }
    }
}

/**
 * Shows a single paired-device row: a full-width, fixed-height row with a rounded background. The
 * whole row area is clickable and calls onClicked.
 */
@Composable
fun ConnectedDeviceView(
    modifier: Modifier = Modifier,
    title: String,
    onClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.mediumPadding)
            .height(MaterialTheme.dimensions.pairingConfigActionButtonHeight)
            .background(
                MaterialTheme.themeColors.widgetNavItemBackground,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable { onClicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title is the row's only content, padded horizontally and centred vertically by the
        // Row.
        Text(
            modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.largePadding),
            text = title,
            color = MaterialTheme.themeColors.textColorLightGrey,
            fontSize = 18.sp,
            fontWeight = FontWeight(400)
        )
    }
}
