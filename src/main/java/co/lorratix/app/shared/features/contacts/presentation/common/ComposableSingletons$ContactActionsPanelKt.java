/*
 * Holds the two button-label composables as static fields, each wrapping one body singleton under
 * a fixed key. The getters on the INSTANCE object expose them.
 */
package co.lorratix.app.shared.features.contacts.presentation.common;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ContactActionsPanelKt {
   public static final ComposableSingletons$ContactActionsPanelKt INSTANCE = new ComposableSingletons$ContactActionsPanelKt();
   /**
    * The key matches the trace key used inside the wrapped body. The field is public and not
    * final, so a reassignment changes what both the field and its getter return.
    */
   public static Function3<RowScope, Composer, Integer, Unit> linkContactButtonLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(1543953642, false, ComposableSingletons$ContactActionsPanelKt$1.INSTANCE);
   public static Function3<RowScope, Composer, Integer, Unit> cancelButtonLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(-25033993, false, ComposableSingletons$ContactActionsPanelKt$2.INSTANCE);

   public final Function3<RowScope, Composer, Integer, Unit> getLinkContactButtonLabel$shared_WithGoogleServicesLiveLorratixRelease() {
      return linkContactButtonLabel;
   }

   public final Function3<RowScope, Composer, Integer, Unit> getCancelButtonLabel$shared_WithGoogleServicesLiveLorratixRelease() {
      return cancelButtonLabel;
   }
}
