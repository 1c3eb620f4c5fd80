/*
 * Packs pairing data (version, document id, public key) into a compact text form and back.
 * toString joins the fields with a delimiter, deflates the UTF-8 bytes, Base64-encodes them and
 * wraps them in a pairing link. fromString reverses the Base64, inflate and split steps, working
 * on the Base64 text alone. Both directions stream through a fixed 32-byte buffer, and the field
 * order in qrCodeInfoList must match the indices that fromString reads.
 */
package co.lorratix.app.features.synchronization.pairing.qr_code

import android.util.Log
import java.util.Base64
import java.util.zip.Deflater
import java.util.zip.Inflater

data class PairingQrCode(
    val documentId: String,
    val publicKey: String,
    val version: Int = 1
) {
    /**
     * Field order here fixes the encoded format: index 0 is the version, 1 the document id and 2
     * the public key. No field may contain the delimiter, or fromString would read shifted fields.
     */
    val qrCodeInfoList : List<String> = listOf(version.toString(), documentId, publicKey)

    companion object {
        private const val delimiter = ";"
        private val charset = Charsets.UTF_8
        private const val compressionLevel = Deflater.BEST_COMPRESSION
        private const val bufferSize = 32

        fun fromString(input: String): PairingQrCode? {
            try {
                val decoded = Base64.getDecoder().decode(input)
                Log.d("PairingQrCode", "Decoded Input: $decoded")

                val inflater = Inflater()
                val inflatedBuffer = ByteArray(bufferSize)
                inflater.setInput(decoded)

                val output = ArrayList<Byte>()
                while (!inflater.finished()) {
                    val bytes = inflater.inflate(inflatedBuffer)
                    // Zero output while the inflater wants more input or a preset dictionary means
                    // the data is truncated or unusable, so the loop stops instead of spinning,
                    // and the finished check below then rejects it.
                    if (bytes == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break
                    }
                    output.addAll(inflatedBuffer.take(bytes))
                }
                val inflateFinished = inflater.finished()
                inflater.end()

                if (!inflateFinished || output.size == 0) {
                    Log.e("PairingQrCode", "Invalid QR Code. Could not inflate.")
                    return null
                }

                val inflated = output.toByteArray()
                // Because toString appends a trailing delimiter, "1;abc;k;" splits into
                // ["1","abc","k",""] and the empty last part is ignored. Fewer than three parts
                // throws IndexOutOfBoundsException, and a non-numeric version lands in the general
                // catch; both return null.
                val split = String(inflated, charset).split(delimiter)

                val version = split[0].toInt()
                val documentId = split[1]
                val publicKey = split[2]

                return PairingQrCode(documentId, publicKey, version)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("PairingQrCode", "Invalid QR Code. Could not split the string", e)
                return null
            } catch (e: Exception) {
                Log.e("PairingQrCode", "Invalid QR Code. Something bad happened", e)
                return null
            }
        }
    }

    // Joins the info, deflates it and embeds it Base64-encoded in a pairing link
    override fun toString(): String {
        val str = qrCodeInfoList.joinToString(delimiter) + delimiter
        Log.d("PairingQrCode", "QR Code Info: $str")

        val bytes = str.toByteArray(charset)

        val deflater = Deflater()
        val deflateBuffer = ByteArray(bufferSize)
        deflater.setLevel(compressionLevel)
        deflater.setInput(bytes)
        deflater.finish()
        val deflatedArrayList = ArrayList<Byte>()
        var deflatedLength = 0
        while (!deflater.finished()) {
            val deflatedBytes = deflater.deflate(deflateBuffer)
            deflatedArrayList.addAll(deflateBuffer.take(deflatedBytes))
            deflatedLength += deflatedBytes
        }
        deflater.end()

        if (deflatedLength == 0) {
            Log.e("PairingQrCode", "Invalid QR Code. Could not deflate.")
            return ""
        }

        val deflated = deflatedArrayList.toByteArray().copyOfRange(0, deflatedLength)

        val base64 = Base64.getEncoder().encodeToString(deflated)

        return "https://app.example/pair?code=$base64"
    }
}
