/*
 * Builds the regular expressions that match spoken commands, such as going to a screen, asking for
 * an overview of unread, all or archived items, picking an item by position or sender, and parking
 * or unparking one. Each property is a getter that rebuilds its pattern on every access from
 * string-array resources and the inherited builder helpers, so nothing is cached between reads.
 * Named groups such as status, messagesName, senderName, singular, plural and firstItemName let
 * callers pull the spoken parts out of a match.
 */
package co.lorratix.app.features.voice.regexmatcher.main

import android.content.Context

import co.lorratix.app.core.voice.regexmatcher.RegexMatcher
import co.lorratix.app.features.voice.R

import kotlin.text.Regex

class MainRegexMatcher(context: Context) : RegexMatcher(context) {
  val navigation: Regex
    get() {
      // Every prefix form is optional, so a bare destination such as "log" also matches. For
      // example, "show me the settings menu" passes through prefix "show me", " the", the single
      // space, destination "settings" and suffix " menu".
      val navigationPrefix = "(?:show(?:\\sme)?|navigate to)?"
      // This is the only capturing group written in this pattern, so the destination is group 1;
      // "park" and "parking" both fit, as do "contact" and "contacts".
      val destination = "(latest|timeline|log|contacts?|park(?:ing)?|search|settings?)"
      val menuSuffix = "(?:\\smenu)?"

      return toRegex("$navigationPrefix(?:\\sthe)?\\s?$destination$menuSuffix")
    }

  val detail: Regex
    get() {
      return toRegex("")
    }

  val digest: Regex
    get() {
      val options = fromRes(R.array.digest)
      val group = toGroup(toOptions(*options))
      // The leading ".*" lets any words come before the digest phrase.
      return toRegex(".*$group")
    }

  val overviewOfUnread: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.overviewOf_opener))
      )
      val status = toCaptureGroup("status", toOptions(*fromRes(R.array.notification_category_unread)))
      val messagesName =
        toCaptureGroup("messagesName", toOptions(*fromRes(R.array.plural_notification_names)))

      // Exactly one space is required between the opener, the captured status and the captured
      // noun.
      return toRegex(".*$opener $status $messagesName")
    }

  val overviewOfAll: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.overviewOf_opener))
      )
      val status = toGroup(toOptions(*fromRes(R.array.notification_category_all)))
      // The space sits inside the optional group, so both "opener messages" and "opener all
      // messages" shapes fit; unlike the unread pattern, the status is not captured.
      val adjective = toZeroOrOne(toGroup(" $status"))
      val messagesName = "(?<messagesName>${toOptions(*fromRes(R.array.plural_notification_names))})"

      return toRegex(".*$opener$adjective $messagesName")
    }

  val overviewOfArchived: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.overviewOf_opener))
      )
      val status = toCaptureGroup("status", toOptions(*fromRes(R.array.notification_category_archived)))
      val messagesName =
        toCaptureGroup("messagesName", toOptions(*fromRes(R.array.plural_notification_names)))
      return toRegex(".*$opener $status $messagesName")
    }

  val messageByPosition: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.messageByPosition_opener))
      )
      val position = positionPattern
      val firstItemName =
        "(the|my) ${toCaptureGroup("firstItemName", toOptions(*fromRes(R.array.alternative_first_item_names)))}"
      val singularNotificationNames = toGroup(
        toOptions(*fromRes(R.array.singular_notification_names))
      )

      // The first form names the item by positionPattern with an optional "the " or "my ". The
      // second names it with "the" or "my" plus an alternative first-item word, captured as
      // firstItemName. Both forms must end with a singular notification noun.
      val option1 = "$opener ((the|my) )?$position $singularNotificationNames"
      val option2 = "$opener $firstItemName $singularNotificationNames"

      return toRegex(toOptions(option1, option2))
    }

  val messageBySender: Regex
    get() {
      val opener = toGroup(toOptions(*fromRes(R.array.messageByPosition_opener)))
      val singularNotificationNames = toCaptureGroup("singular", toOptions(*fromRes(R.array.singular_notification_names)))

      val senderPrefix = toZeroOrOne(toGroup("${toGroup(toOptions(*fromRes(R.array.sender_prefix)))}\\s"))
      // Three repeats of optional whitespace followed by word characters, captured as senderName;
      // because the whitespace is optional, the repeats can split a single word as well as span
      // three.
      val sender = toCaptureGroup("senderName", "(\\s?\\w+){3}")
      val senderPostfix = toZeroOrOne(toGroup(toOptions(*fromRes(R.array.sender_postfix))))

      val senderSpecifier = "$senderPrefix$sender$senderPostfix"

      return toRegex("$opener $senderSpecifier $singularNotificationNames")
    }

  val messagesBySender: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.messageByPosition_opener))
      )
      val messagesName = "(?<plural>${toOptions(*fromRes(R.array.plural_notification_names))})"
      // Here the sender follows a literal "from " after the plural noun, whereas messageBySender
      // puts it before the singular noun.
      val from = "(from ${toCaptureGroup("senderName", "(\\s?\\w+){3}")})"

      return toRegex("$opener $messagesName $from")
    }

  val message: Regex
    get() {
      val position = positionPattern

      val providers = "(?<provider>${fromRes(R.array.message_providers).reduce { acc, s -> "$acc|$s" }})"
      // reduce joins the entries with "|" directly and throws if the resource array is empty.
      val singular = "(?<singular>${fromRes(R.array.singular_notification_names).reduce { acc, s -> "$acc|$s" }})"
      val plural = "(?<plural>${fromRes(R.array.plural_notification_names).reduce { acc, s -> "$acc|$s" }})"

      // The leading space and the noun are optional together, so a position on its own still
      // matches.
      val singularAndPlural = "( ($singular|$plural))?"

      return Regex(
        ".*$position$singularAndPlural",
        defaultRegexOptions
      )
    }

  val parkMessageByPosition: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.parkItem_opener))
      )
      val position = positionPattern
      val firstItemName =
        "(the|my) ${toCaptureGroup("firstItemName", toOptions(*fromRes(R.array.alternative_first_item_names)))}"
      val singularNotificationNames = toGroup(
        toOptions(*fromRes(R.array.singular_notification_names))
      )

      // The opener read from the park array is the only difference from messageByPosition.
      val option1 = "$opener ((the|my) )?$position $singularNotificationNames"
      val option2 = "$opener $firstItemName $singularNotificationNames"

      return toRegex(toOptions(option1, option2))
    }

  val unparkMessageByPosition: Regex
    get() {
      val opener = toGroup(
        toOptions(*fromRes(R.array.unparkItem_opener))
      )
      val position = positionPattern
      val firstItemName =
        "(the|my) ${toCaptureGroup("firstItemName", toOptions(*fromRes(R.array.alternative_first_item_names)))}"
      val singularNotificationNames = toGroup(
        toOptions(*fromRes(R.array.singular_notification_names))
      )

      val option1 = "$opener ((the|my) )?$position $singularNotificationNames"
      val option2 = "$opener $firstItemName $singularNotificationNames"

      return toRegex(toOptions(option1, option2))
    }
}
