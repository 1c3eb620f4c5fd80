/*
 * Constraint block that places a composable directly below the given reference and aligns its
 * start edge with the parent's start edge.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameBottomConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
