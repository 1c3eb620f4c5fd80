package co.lorratix.app.shared.features.subscription.presentation.decline

import androidx.compose.runtime.Composable

// Decline content with sample data and no-op callbacks
internal val DeclineContentPreview: @Composable () -> Unit = {
  DeclineSubscriptionContent(DeclineViewModel.data,
      DeclineContentPreviewDismiss,
      DeclineContentPreviewConfirm)
}
