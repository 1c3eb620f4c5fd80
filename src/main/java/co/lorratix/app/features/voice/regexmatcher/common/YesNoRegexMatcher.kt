/*
 * Supplies two regexes that recognise German and English words for agreeing and for refusing. Both
 * are built afresh on each access. Each (X|x) group admits the option's first letter in either
 * case, while the remaining letters must appear as written. Non-ASCII letters in the words are
 * written as Unicode escapes.
 */
package co.lorratix.app.features.voice.regexmatcher.common

import android.content.Context
import co.lorratix.app.core.voice.regexmatcher.RegexMatcher

class YesNoRegexMatcher(context: Context): RegexMatcher(context) {

    val yes: Regex get() {
        // Some entries cover several variants in one option. "(Y|y)e(s|p|ah)" admits yes, yep and
        // yeah, and "(O|o)kay?" admits oka and okay.
        val yes = toOptions(
            "(J|j)a",
            "(K|k)orrekt",
            "(J|j)awohl",
            "(S|s)timmt",
            "(G|g)enau",
            "(R|r)ichtig",
            "(P|p)asst",
            "(E|e)inverstanden",
            "(L|l)os geht's",
            "(B|b)est\u00e4tige",
            "(B|b)est\u00e4tigt",
            "(M|m)ach es",
            "(P|p)ositiv",
            "(N|n)at\u00fcrlich",
            "(Y|y)e(s|p|ah)",
            "(O|o)kay?",
            "(O|o)(K|k)",
            "(S|s)ure",
            "(A|a)lright",
            "(A|a)lrighty",
            "(A|a)lrighty then",
            "(A|a)lright then",
            "(A|a)lrighty-o",
            "(A|a)lright-o",
            "(A|a)lrighty-o then",
            "(A|a)lright-o then",
            "(R|r)ight-o",
            "(R|r)ight-o then",
            "(R|r)ighty-o",
            "(R|r)ighty-o then",
            "(O|o)f course",
            "(G|g)o for it",
            "(G|g)o ahead",
            "(D|d)o it",
            "(D|d)o that",
            "(D|d)o this",
            "(M|m)ake it so",
            "(A|a)ffirmative",
            "(C|c)onfirm",
            "(C|c)onfirmed",
        )
        // Compiles with the plain Regex constructor and not the base class's toRegex, as the no
        // regex below does too.
        return Regex(yes)
    }

    /**
     * Refusals include phrases for stopping, cancelling, quitting and postponing as well as plain
     * no, in both languages.
     */
    val no: Regex get() {
        val no = toOptions(
            "(N|n)ein",
            "(N|n)icht",
            "(A|a)bbruch",
            "(Z|z)ur\u00fcck",
            "(N|n)egativ",
            "(N|n)ee",
            "(N|n)\u00f6",
            "(S|s)top",
            "(L|l)ass es",
            "(N|n)iemals",
            "(A|a)uf keinen Fall",
            "(N|n)o",
            "(N|n)ope",
            "(S|s)stop",
            "(C|c)ancel",
            "(E|e)xit",
            "(Q|q)uit",
            "(N|n)evermind",
            "(N|n)ever mind",
            "(N|n)egative",
            "(N|n)ot now",
            "(N|n)ot right now",
            "(N|n)ot today",
            "(N|n)ot this time",
            "(N|n)ot this time around",
        )
        return Regex(no)
    }

}
