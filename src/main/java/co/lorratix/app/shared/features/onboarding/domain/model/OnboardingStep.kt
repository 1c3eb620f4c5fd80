/*
 * Fixed onboarding steps as singleton objects, each marked required or optional, with a snake-case
 * tag built from its class name.
 */
package co.lorratix.app.shared.features.onboarding.domain.model

open class OnboardingStep(
    val isRequired: Boolean = false
) {
    /**
     * Reads the runtime subclass name, so PackageSelection gives package_selection; an unnamed
     * subclass has no simpleName and throws here.
     */
    val analyticsTag = this::class.simpleName!!.toUnderscore()

    object FlagsAccountRegistration: OnboardingStep(isRequired = false)
    object PackageSelection: OnboardingStep(isRequired = true)
    object NotificationAccessPermission: OnboardingStep(isRequired = true)
    object LocationAccessPermission: OnboardingStep(isRequired = true)
    object ContactAccessPermissions: OnboardingStep(isRequired = true)
    object NotificationPostPermission: OnboardingStep(isRequired = true)
    object BatteryOptimization: OnboardingStep(isRequired = true)
    object TermsAcceptance:  OnboardingStep(isRequired = true)
}
