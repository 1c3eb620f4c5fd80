/*
 * Constraint block that anchors a composable to the parent's top-start corner; as an object, it is
 * one shared instance.
 */
package co.lorratix.app.shared.features.messages.presentation.common.components

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
