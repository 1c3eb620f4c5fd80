// Stand-in for compose-markdown's MarkdownText (dev.jeziellago.compose.markdowntext), which no registry
// here serves: a small renderer of headings, paragraphs, bullet and numbered lists, bold and italic;
// HTML comments are hidden.
package dev.jeziellago.compose.markdowntext

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isSpecified

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val blocks = remember(markdown) { parseBlocks(markdown) }
    val base = style.merge(TextStyle(color = color, fontSize = fontSize, textAlign = textAlign ?: TextAlign.Unspecified))
    Column(modifier) {
        blocks.forEach { (level, text) ->
            // Level 0 is body text; headings 1..6 shrink from 1.75 to 1.0 times the body size.
            val blockStyle = if (level == 0) base else {
                val scale = 2f - level * 0.25f
                base.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = if (base.fontSize.isSpecified) base.fontSize * scale else scale.em,
                )
            }
            Text(text = inline(text), style = blockStyle, modifier = Modifier.padding(bottom = 8.dp))
        }
    }
}

/** Splits markdown into (heading level or 0, text) blocks; list items are blocks of their own. */
private fun parseBlocks(markdown: String): List<Pair<Int, String>> {
    val blocks = mutableListOf<Pair<Int, String>>()
    val paragraph = StringBuilder()
    fun endParagraph() {
        if (paragraph.isNotBlank()) blocks += 0 to paragraph.toString().trim()
        paragraph.clear()
    }
    markdown.replace(Regex("<!--.*?-->", RegexOption.DOT_MATCHES_ALL), "").lines().forEach { line ->
        val heading = Regex("^\\s{0,3}(#{1,6})\\s+(.*?)\\s*#*\\s*$").find(line)
        val bullet = Regex("^\\s*[-*+]\\s+(.*)$").find(line)
        val numbered = Regex("^\\s*(\\d+[.)])\\s+(.*)$").find(line)
        when {
            line.isBlank() -> endParagraph()
            heading != null -> { endParagraph(); blocks += heading.groupValues[1].length to heading.groupValues[2] }
            // Indentation is dropped, so nested list items render at the same depth as their
            // parent, unlike the library, which indents nested lists.
            bullet != null -> { endParagraph(); blocks += 0 to "• ${bullet.groupValues[1]}" }
            numbered != null -> { endParagraph(); blocks += 0 to "${numbered.groupValues[1]} ${numbered.groupValues[2]}" }
            else -> paragraph.append(line.trim()).append(' ')
        }
    }
    endParagraph()
    return blocks
}

/** Applies **bold**, __bold__ and *italic*. */
private fun inline(text: String): AnnotatedString = buildAnnotatedString {
    var last = 0
    // Only these three forms get a style; _italic_, `code` and [text](url) links stay as literal
    // text, whereas the library renders them as italic, code and links.
    Regex("\\*\\*(.+?)\\*\\*|__(.+?)__|\\*(.+?)\\*").findAll(text).forEach { match ->
        append(text.substring(last, match.range.first))
        val (bold, underscoreBold, italic) = match.destructured
        if (italic.isEmpty()) {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold + underscoreBold) }
        } else {
            withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(italic) }
        }
        last = match.range.last + 1
    }
    append(text.substring(last))
}
