/*
 * Constraint block that places a composable directly below the given reference and pins its end
 * edge to the parent's end edge.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ContentBottomConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
