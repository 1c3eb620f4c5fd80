/*
 * Declares a digest contract driven by a Bundle of parameters. One call returns a ScriptBuilder
 * and another launches the digest.
 */
package co.lorratix.app.shared.core.components

import android.os.Bundle
import co.lorratix.app.shared.core.voice.script.ScriptBuilder

interface AdHocDigest {
    fun buildDigestScript(params: Bundle): ScriptBuilder

    fun launchDigest(params: Bundle)

    @Deprecated("This method is considered obsolete as the digest script is now built with the already queried message items.")
    fun buildDigestQueryParams(params: Bundle): Bundle
}
