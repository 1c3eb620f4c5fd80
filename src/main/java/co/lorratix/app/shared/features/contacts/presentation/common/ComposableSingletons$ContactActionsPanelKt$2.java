/*
 * Supplies the body of the cancel button label. It shows the localized cancel string in the shared
 * primary text style, unless the composer lets it skip and keep its earlier output. The holder
 * object in this package wraps the single INSTANCE.
 */
package co.lorratix.app.shared.features.contacts.presentation.common;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import co.lorratix.app.core.components.TextComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Content of the "cancel" text button. */
final class ComposableSingletons$ContactActionsPanelKt$2 extends Lambda implements Function3 {
   public static final ComposableSingletons$ContactActionsPanelKt$2 INSTANCE = new ComposableSingletons$ContactActionsPanelKt$2();

   ComposableSingletons$ContactActionsPanelKt$2() {
      super(3);
   }

   @Override
   public Object invoke(Object rowScope, Object composer, Object changed) {
      // Casts the untyped arguments and unboxes the change flags before calling the typed
      // overload, then returns Unit because a Function3 result must be an object.
      invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(RowScope rowScope, Composer composer, int changed) {
      // Skip when nothing changed since the last composition
      if ((changed & 0x51) == 16 && composer.getSkipping()) {
         // Skipping keeps what this group emitted in the previous composition, so the string
         // resource is not read again.
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // Same key as the holder's composableLambdaInstance call for the cancel label.
            ComposerKt.traceEventStart(-25033993, changed, -1,
                  "co.lorratix.app.shared.features.contacts.presentation.common.ComposableSingletons$ContactActionsPanelKt.lambda-2.<anonymous> (ContactActionsPanel.kt:66)");
         }
         TextComponentsKt.PrimaryText(StringResources_androidKt.stringResource(co.lorratix.app.assets.R.string.gui_btn_cancel,
               composer, 0), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
   }
}
