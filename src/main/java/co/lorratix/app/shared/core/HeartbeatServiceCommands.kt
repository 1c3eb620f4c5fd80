package co.lorratix.app.shared.core

/**
 * Integer codes placed in Message.what when the helper and the heartbeat service exchange
 * messages.
 */
object HeartbeatServiceCommands {
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_UNREGISTER_CLIENT = 2
    const val MSG_SET_TOKEN = 3
    const val MSG_COMMAND_STOP = 4
    const val MSG_COMMAND_START = 5
    const val MSG_STATE_UPDATE = 6
}
