/*
 * Defines the Lorratix look as a single AppTheme object: named colours declared once at file
 * level, a dark palette that assigns them to the ThemeColors roles, a light palette copied from
 * it, default dimensions and icons, and three corner radii. Both palettes carry the same colours,
 * so switching mode changes only the isLight flag that callers can read.
 */
package co.lorratix.app.ui.theme.lorratix

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.lorratix.app.ui.theme.AppIcons
import co.lorratix.app.ui.theme.AppTheme
import co.lorratix.app.ui.theme.Dimensions
import co.lorratix.app.ui.theme.ThemeColors

/**
 * The red is the accent: primary, highlight, spinner, primary buttons, checked switch thumb and
 * legal accept button; the darker red is primaryVariant and the checked switch track.
 */
private val LorratixRed = Color(0xFFE8383D)
private val LorratixRedDark = Color(0xFFB0272B)
private val Blue = Color(0xFF2F80ED)
private val Green = Color(0xFF27AE60)
private val Amber = Color(0xFFF2C94C)
private val Black = Color(0xFF121212)
/**
 * Each grey has its own roles: Grey900 for surfaces, menus, headers and the bottom bar, Grey800
 * for dialogs, snackbars and message bubbles, Grey700 for disabled and neutral fills and dividers,
 * Grey500 and Grey300 for secondary text, Grey100 for widget tiles and the owner's bubble.
 */
private val Grey900 = Color(0xFF1C1C1E)
private val Grey800 = Color(0xFF2C2C2E)
private val Grey700 = Color(0xFF3A3A3C)
private val Grey500 = Color(0xFF8E8E93)
private val Grey300 = Color(0xFFC7C7CC)
private val Grey100 = Color(0xFFF2F2F7)

/**
 * The Lorratix theme. Widget tiles stay light in both palettes, so the dark surface colour is
 * what the tile texts are written in.
 */
object LorratixTheme : AppTheme {

    // Background and on-colours come in pairs, e.g. the owner's message bubble is Grey100 with
    // Grey900 text while other messages are Grey800 with white, so changing one side of a pair
    // means checking the other for contrast.
    override val darkColorPalette = ThemeColors(
        isLight = false,
        primary = LorratixRed,
        primaryVariant = LorratixRedDark,
        secondary = Blue,
        background = Black,
        surface = Grey900,
        error = Color(0xFFCF6679),
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White,
        highlight = LorratixRed,
        success = Green,
        warning = Amber,
        textOnBackground = Color.White,
        textColorGrey = Grey500,
        textColorLightGrey = Grey300,
        textAccentColor = LorratixRed,
        linkActiveColor = Blue,
        iconActive = Color.White,
        greyNeutral = Grey700,
        greyNeutral500 = Grey500,
        gray50 = Grey100,
        outlineBlue = Blue,
        dialog = Grey800,
        backgroundOverlay = Color(0xCC000000),
        snackBarBackground = Grey800,
        progressSpinnerColor = LorratixRed,
        disabledBackground = Grey700,
        onDisabledBackground = Grey500,
        disabledButtonBackground = Grey700,
        primaryButtonBackground = LorratixRed,
        onPrimaryButtonBackground = Color.White,
        primaryTextButtonEnabledBackground = LorratixRed,
        primaryTextButtonDisabledBackground = Grey700,
        primaryTextButtonEnabledTextColor = Color.White,
        primaryTextButtonDisabledTextColor = Grey500,
        menuBackgroundColor = Grey900,
        menuDividerBackgroundColor = Grey700,
        headerBackgroundColor = Grey900,
        headerNavigationBackgroundColor = Grey800,
        bottomBarBackground = Grey900,
        sideMenuVersionColor = Grey500,
        widgetTileColor = Grey100,
        widgetTileNoteColor = Color(0xFFFFF4C2),
        widgetTileShareLocationColor = Color(0xFFDCEBFF),
        widgetTileBlue = Blue,
        widgetNavItemBackground = Grey800,
        itemDetailConversationMessage = Grey800,
        itemDetailConversationMessageOwner = Grey100,
        onItemDetailConversationMessage = Color.White,
        onItemDetailConversationMessageOwner = Grey900,
        shareLocationTime = Blue,
        notesBackground = Color(0xFFFFF4C2),
        reminderDuration = Green,
        ratingStar = Amber,
        noVehicleConnectedBackground = Grey800,
        onBackgroundCharacterSlider = Grey800,
        switchCheckedThumb = LorratixRed,
        switchCheckedTrack = LorratixRedDark,
        switchUncheckedThumb = Grey300,
        switchUncheckedTrack = Grey700,
        legalTextBackground = Grey900,
        legalBackgroundButtonAccept = LorratixRed,
        onLegalButtonAccept = Color.White,
        personalDataSubtitleTextColor = Grey300,
        personalDataSettingsItemTextColor = Color.White,
        subscribeCarouselButtonPrimary = LorratixRed,
        subscribeCarouselButtonPrimaryContent = Color.White,
        subscribeCarouselButtonSecondary = Color.White,
        subscribeCarouselButtonStartTrial = LorratixRed,
        subscribeCarouselIndicatorActive = LorratixRed,
        subscribeCarouselIndicatorInactive = Grey500,
        subscribeCarouselTextTermsLink = Blue,
    )

    /**
     * TypographyApp writes white text in both modes, so the light palette keeps the dark
     * backgrounds that text stays readable on.
     */
    override val lightColorPalette = darkColorPalette.copy(isLight = true)

    // Dimensions and AppIcons are built with their constructor defaults, so this theme uses their
    // default spacing and icons.
    override val dimensions = Dimensions()

    override val appIcons = AppIcons()

    // Only the three Material 2 sizes are set, 4, 8 and 12 dp; components choose one by size, e.g.
    // buttons take small.
    override val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(12.dp),
    )
}
