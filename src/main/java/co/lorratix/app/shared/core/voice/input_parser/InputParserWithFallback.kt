/*
 * Parser base that only adds a string resource id for subclasses.
 */
package co.lorratix.app.shared.core.voice.input_parser

abstract class InputParserWithFallback(val fallbackStringResId: Int): InputParser
