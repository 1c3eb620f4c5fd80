/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key derived from a password and salt
 * through PBKDF2, and also generates random password strings. Both encrypt and decrypt rebuild the
 * key from the key and salt text and read the IV from UTF-8 text, so decrypting needs exactly the
 * three strings used to encrypt. Ciphertext travels as Base64 without line breaks, and any failure
 * yields null instead of an exception.
 */
package co.lorratix.app.core.util.encryption

import android.util.Base64
import java.nio.charset.Charset
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.asKotlinRandom

class AESHelper {
    companion object {
        /**
         * Alphabet for generated passwords; each character of the result is drawn from it with
         * equal chance.
         */
        private val chars =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~@#\$%^&*()!"

        fun generateRandomPasswordString(length: Int = 32): CharSequence {
            val random = SecureRandom().asKotlinRandom()
            // A length of zero or less gives an empty range and so an empty string.
            return (0 until length).toList().joinToString("") {
                chars.random(random).toString()
            }
        }

        private fun generateKeyFromPassword(
            password: String,
            saltBytes: ByteArray
        ): SecretKeySpec {
            // This local shadows the companion's alphabet and holds the password characters for
            // the key spec.
            val chars = password.toCharArray()
            // Derives a 128-bit key over 100 iterations; changing either number makes text
            // encrypted earlier undecryptable.
            val spec =
                PBEKeySpec(chars, saltBytes, 100, 128)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keyBytes: ByteArray = factory.generateSecret(spec).encoded
            return SecretKeySpec(keyBytes, "AES")
        }

        fun encrypt(
            iv: String,
            salt: String,
            key: String,
            value: String
        ): String? {
            return try {
                val secretKey = generateKeyFromPassword(key, salt.toByteArray(Charset.forName("UTF-8")))
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // The IV text must encode to exactly 16 UTF-8 bytes, the AES block size; any other
                // length makes init throw, and the method returns null.
                val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charset.forName("UTF-8")))
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte value gives 16 bytes
                // of ciphertext, which Base64 writes as 24 characters.
                val encrypted = cipher.doFinal(
                    value.toByteArray(Charset.forName("UTF-8"))
                )

                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

        fun decrypt(iv: String, salt: String, key: String, value: String): String? {
            return try {
                val secretKey = generateKeyFromPassword(key, salt.toByteArray(Charset.forName("UTF-8")))
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

                val ivParameterSpec = IvParameterSpec(iv.toByteArray(Charset.forName("UTF-8")))
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
                // A wrong key, salt or IV usually surfaces here as a padding failure, which the
                // catch turns into null.
                val decrypted = cipher.doFinal(
                    Base64.decode(
                        value, Base64.NO_WRAP
                    )
                )

                String(decrypted, Charset.forName("UTF-8"))
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
    }
}
