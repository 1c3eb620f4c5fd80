/*
 * Groups the four agreement use cases into one value, so a caller can receive them all as a single
 * constructor argument.
 */
package co.lorratix.app.features.legal.domain.use_cases

data class TermsAndConditionsUseCases(
    val getTermsAndConditionsAgreement: GetTermsAndConditionsAgreementUseCase,
    val insertTermsAndConditionsAgreement: InsertTermsAndConditionsAgreementUseCase,
    val hasAgreedTermsAndConditions: HasAgreedTermsAndConditionsUseCase,
    val revokeTermsAndConditionsAgreement: RevokeTermsAndConditionsAgreementUseCase
)
