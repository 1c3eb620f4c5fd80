/*
 * Serializable RPC request naming one note, by its id, to delete.
 */
package co.lorratix.app.features.synchronization.session.documents.commands.requests

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In polymorphic JSON the "type" field carries "DeleteNoteRequest"; this is not a data class, so
 * two instances with the same noteId are not equal.
 */
@Serializable
@SerialName("DeleteNoteRequest")
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
class DeleteNoteRequest(
  val noteId: Long
): IRPCRequest()
