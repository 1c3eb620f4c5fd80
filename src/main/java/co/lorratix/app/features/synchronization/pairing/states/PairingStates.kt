/*
 * Classifies a PairingState as error, success or in progress. Success is an equality check on
 * Success, and the other two test membership in private lists that are rebuilt on every call. A
 * state absent from every list answers false to all three checks.
 */
package co.lorratix.app.features.synchronization.pairing.states

fun PairingState.isPairingError() :Boolean{
    return errorStateList().contains(this)
}

fun PairingState.isPairingSuccess(): Boolean {
    return this == PairingState.Success
}

fun PairingState.isPairingInProgress(): Boolean {
    return pairingInProgressList().contains(this)
}

/**
 * Covers the slave and master steps plus the final session-saving step. Two master entries appear
 * twice, which does not change the result of contains.
 */
private fun pairingInProgressList() : List<PairingState> =
    listOf (
        PairingState.StartedAsSlave,
        PairingState.SlaveAuthSuccess,
        PairingState.SlaveUidSet,
        PairingState.SlaveConfirmationSent,
        PairingState.SlaveNowWaitsForMasterToAcknowledge,
        PairingState.SlaveAcknowledgeReceived,
        PairingState.SlaveAcknowledgeMatches,
        PairingState.MasterSearchingForPairingDocument,
        PairingState.MasterDocumentFound,
        PairingState.MasterUidSet,
        PairingState.MasterSyncIdAndPublicKeySet,
        PairingState.MasterReceivedSlaveConfirmation,
        PairingState.MasterSyncIdAndPublicKeySet,
        PairingState.MasterReceivedSlaveConfirmation,
        PairingState.SavingSessionInformation
    )


private fun errorStateList() : List<PairingState> =
    listOf(
        PairingState.SlaveCantReadMasterProperties,
        PairingState.AbortReceived,
        PairingState.ErrorWhileListeningToAbort,
        PairingState.ErrorReceivingErrorCode,
        PairingState.ErrorWhileListeningToErrorCode,
        PairingState.SlaveAuthError,
        PairingState.MasterAuthFailed,
        PairingState.MasterAcknowledgeFailed,
        PairingState.SlavePairingDocumentIsNull,
        PairingState.MasterDocumentNotFound
    )
