/*
 * Bundles the summarization and smart reply use cases into one holder.
 */
package co.lorratix.app.features.messages.domain.use_case.insights

data class InsightsUseCase(
    val getSummarizationMessageUseCase: GetSummarizationMessageUseCase,
    val getSmartReplyUseCase: GetSmartReplyUseCase
)
