package co.lorratix.app.features.synchronization.session.documents.commands.responses

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SessionContactData")
data class SessionContactData(
  val phoneNumber: String,
  val name: String,
  val bitmapBase64: String?
) {
  companion object {
    fun create(
      phoneNumber: String,
      name: String,
      bitmap: Bitmap?
    ): SessionContactData {
      val stream = ByteArrayOutputStream()
      // JPEG drops any transparency.
      bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)

      // A missing bitmap gives null here, never an empty string.
      val base64 = if (bitmap != null) {
        // Base64.DEFAULT inserts line breaks, so whoever decodes this must accept wrapped text.
        Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
      } else {
        null
      }

      return SessionContactData(phoneNumber, name, base64)
    }
  }
}
