package co.lorratix.app.shared.core.voice.matched_commands

import android.content.Context

/**
 * The matched commands class is a class used to hold a list of matched commands that may be
 * executed.
 */
abstract class MatchedCommands(
    protected val input: String,
    protected val context: Context
) {
    protected abstract val commandList: List<MatchedCommand>
    
    /**
     * List order sets priority: the first command whose input matches wins, and null is returned
     * when none match.
     */
    fun getMatchingCommand() = commandList.firstOrNull { it.matchesInput }
    
    override fun toString(): String {
        var output = "matchedCommand:\n"
        commandList.forEach { command ->
            val currClz = command::class.toString().split("$").last()
            val matches = command.matchesInput
            output = "$output\t$currClz:\t$matches\n"
        }
        
        return output
    }
}
