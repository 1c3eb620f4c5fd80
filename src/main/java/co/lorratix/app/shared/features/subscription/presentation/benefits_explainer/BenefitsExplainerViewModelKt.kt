/*
 * Defines the trial length as a top-level constant, in milliseconds.
 */
@file:JvmName("BenefitsExplainerViewModelKt")

package co.lorratix.app.shared.features.subscription.presentation.benefits_explainer

/**
 * The Int product 86,400,000 fits in an Int before the final 14L widens it to Long, giving
 * 1,209,600,000.
 */
const val TRIAL_DURATION = 1000 * 60 * 60 * 24 * 14L // 14 Days
