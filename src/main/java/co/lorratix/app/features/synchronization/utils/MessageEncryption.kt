package co.lorratix.app.features.synchronization.utils

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A utility singleton that is responsible for
 * encrypting or decrypting messages from or to
 * a synchronized peer.
 */
internal object MessageEncryption {

    /**
     * Serves both as the KeyStore type and as the provider, so the RSA pair is generated and kept
     * inside the Android Keystore.
     */
    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

    /**
     * The single RSA pair lives under this alias. Changing it makes init create a new pair, and
     * payloads encrypted to the old public key can then no longer be decrypted.
     */
    private const val KEY_ALIAS = "RSA-SYNCHRONIZATION-MESSAGE-ENCRYPTION"

    /**
     * Must match the padding set in generateAndStoreRSAKeyPair, or the Keystore rejects the
     * cipher. A 2048-bit key with PKCS#1 padding takes at most 256 - 11 = 245 bytes, so RSA wraps
     * only the AES key, never the message.
     */
    private const val cipherTransformation = "RSA/ECB/PKCS1Padding"

    val version: Int = 1

    /**
     * 256 bits gives a 32-byte AES key, which RSA turns into a 256-byte block.
     */
    private const val symmetricKeySize = 256

    private const val asymmetricKeySize = 2048

    /**
     * GCM appends a 128-bit tag, so n bytes of data encrypt to n + 16 bytes.
     */
    private const val symmetricCipherTransformation = "AES/GCM/NoPadding"

    /**
     * Runs on first access of the object, so the pair exists before any encrypt or decrypt call.
     */
    init {
        generateAndStoreRSAKeyPair()
    }


    // ----------------------------------------------------------------------------------------
    // PRIVATE KEY HANDLING
    // ----------------------------------------------------------------------------------------


    /**
     * Generates and stores an asymmetrical RSA key pair in the Android Keystore.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun generateAndStoreRSAKeyPair() {
        // The Android Keystore must be loaded before it is queried, and it takes no stream or
        // password.
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }

        // Check if the keys already exists
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            // Generating through the Keystore provider keeps the private key inside the store, so
            // it is only reached later by alias.
            val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER)

            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                setKeySize(asymmetricKeySize)
            }.build()

            keyPairGenerator.initialize(keyGenParameterSpec)
            // The returned pair is not needed because the provider stores it under KEY_ALIAS.
            keyPairGenerator.generateKeyPair()
        }
    }

    // ----------------------------------------------------------------------------------------
    // ENCRYPTION METHODS
    // ----------------------------------------------------------------------------------------

    /**
     * Gets the stored public key from the Android Keystore through
     * the defined [KEY_ALIAS]. Afterwards, it encrypts the [data] with
     * that public key
     */
    fun encryptWithStoredPublicKey(data: ByteArray): ByteArray {
        // The payload is "data|key|iv". Standard Base64 never contains '|', so
        // decryptWithStoredPrivateKey can split on it without ambiguity.
        val (encryptedData, encryptedAesKey, iv) = encryptToTripleWithStoredPublicKey(data)

        // Combine encryptedData, encryptedAesKey, and iv
        return "${Base64.getEncoder().encodeToString(encryptedData)}|${Base64.getEncoder().encodeToString(encryptedAesKey)}|${Base64.getEncoder().encodeToString(iv)}".toByteArray()
    }

    /**
     * Encrypts a [ByteArray] with the public key that is currently stored within
     * the Android Keystore.
     *
     * @return ByteArrays that all need to be saved, because without them the decryption
     * will not work. The Triple contains:
     * - encryptedData: the encrypted data.
     * - encryptedAESKey: the encrypted key.
     * - iv: the initialisation vector that can be saved publicly.
     */
    @VisibleForTesting
    internal fun encryptToTripleWithStoredPublicKey(data: ByteArray): Triple<ByteArray, ByteArray, ByteArray> {
        // Generate random AES key
        val keyGenerator = KeyGenerator.getInstance("AES").apply {
            init(symmetricKeySize)
        }

        // Generate the AES key and encrypt the data with it
        val secretKey = keyGenerator.generateKey()
        val cipher = Cipher.getInstance(symmetricCipherTransformation).apply {
            // No IV is passed, so the provider creates a random one. A new AES key per message
            // means a key and IV pair is never reused.
            init(Cipher.ENCRYPT_MODE, secretKey)
        }
        val encryptedData = cipher.doFinal(data)
        // Must be read from the initialised cipher; decryption fails without this exact IV.
        val iv = cipher.iv // Initialization vector for GCM

        // Fetch the public key within the store
        val storedPublicKey = getPublicKeyFromKeystore()

        // Encrypt the AES key with the RSA public key
        val rsaCipher = Cipher.getInstance(cipherTransformation).apply {
            init(Cipher.ENCRYPT_MODE, storedPublicKey)
        }
        val encryptedAESKey = rsaCipher.doFinal(secretKey.encoded)

        return Triple(encryptedData, encryptedAESKey, iv)
    }

    /**
     * Splits the "data|key|iv" payload, decodes its Base64 parts and decrypts it
     * with the private key stored in the Android Keystore.
     */
    fun decryptWithStoredPrivateKey(encryptedPayload: ByteArray): ByteArray {
        // Extract encryptedData, encryptedAESKey, and iv
        val parts = String(encryptedPayload).split("|")
        // The parts are read in the order they were written. Fewer than three parts throws
        // IndexOutOfBoundsException, and bad Base64 throws IllegalArgumentException.
        val encryptedData = Base64.getDecoder().decode(parts[0])
        val encryptedAESKey = Base64.getDecoder().decode(parts[1])
        val iv = Base64.getDecoder().decode(parts[2])

        return decryptFromTripleWithStoredPrivateKey(encryptedData, encryptedAESKey, iv)
    }

    /**
     * Decrypts the AES key with the stored RSA private key and uses it
     * with the [iv] to decrypt the [encryptedData].
     */
    internal fun decryptFromTripleWithStoredPrivateKey(encryptedData: ByteArray, encryptedAESKey: ByteArray, iv: ByteArray): ByteArray {
        // Fetch the private key within the store
        val storedPrivateKey = getPrivateKeyFromKeystore()

        // Decrypt the AES key with the RSA private key
        val rsaCipher: Cipher = Cipher.getInstance(cipherTransformation).apply {
            init(Cipher.DECRYPT_MODE, storedPrivateKey)
        }
        val decryptedAESKeyBytes = rsaCipher.doFinal(encryptedAESKey)

        // Reconstruct the AES key
        val secretKey: SecretKey = SecretKeySpec(decryptedAESKeyBytes, 0, decryptedAESKeyBytes.size, "AES")

        // Decrypt the data with the AES key and IV
        val spec = GCMParameterSpec(128, iv) // 128-bit tag length
        // A 128-bit tag matches what encryption produced. doFinal throws AEADBadTagException if
        // the data, key or IV was altered.
        val cipher: Cipher = Cipher.getInstance(symmetricCipherTransformation).apply {
            init(Cipher.DECRYPT_MODE, secretKey, spec)
        }
        return cipher.doFinal(encryptedData)
    }

    // ----------------------------------------------------------------------------------------
    // KEYSTORE ACCESSORS
    // ----------------------------------------------------------------------------------------

    /**
     * @return the stored public key as Base64 encoded string.
     */
    fun getPublicKey(): String {
        // The encoded form is X.509 SubjectPublicKeyInfo, which encryptWithForeignPublicKey
        // parses, so a peer can encrypt to this device with this string.
        return Base64.getEncoder().encodeToString(getPublicKeyFromKeystore().encoded)
    }

    /**
     * @return the stored private key as Base64 encoded string, or null where the keystore does
     * not export it.
     */
    fun getPrivateKey(): String? {
        return getPrivateKeyFromKeystore().encoded?.let { Base64.getEncoder().encodeToString(it) }
    }

    /**
     * Get the stored public key from the Android Keystore through
     * the defined [KEY_ALIAS].
     *
     * @return the public key as [PublicKey].
     */
    private fun getPublicKeyFromKeystore(): PublicKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        // Relies on the pair created in init. If the alias is absent, getCertificate returns null
        // and this throws.
        return keyStore.getCertificate(KEY_ALIAS).publicKey
    }

    /**
     * Get the stored private key from the Android Keystore through
     * the defined [KEY_ALIAS].
     *
     * @return the private key as [PrivateKey].
     */
    private fun getPrivateKeyFromKeystore(): PrivateKey {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        // Keystore entries have no password, hence null. The cast throws if the alias holds
        // another entry type.
        return keyStore.getKey(KEY_ALIAS, null) as PrivateKey
    }


    // ----------------------------------------------------------------------------------------
    // FOREIGN PUBLIC KEY ENCRYPTION
    // ----------------------------------------------------------------------------------------


    private fun encryptToTripleWithForeignPublicKey(
        data: ByteArray,
        publicKeyBase64: String
    ): Triple<ByteArray, ByteArray, ByteArray> {
        // Generate random AES key
        val keyGenerator = KeyGenerator.getInstance("AES").apply {
            init(symmetricKeySize)
        }

        // Generate the AES key and encrypt the message with it
        val secretKey = keyGenerator.generateKey()
        val cipher = Cipher.getInstance(symmetricCipherTransformation).apply {
            init(Cipher.ENCRYPT_MODE, secretKey)
        }
        val encryptedData = cipher.doFinal(data)
        val iv = cipher.iv // Initialization vector for GCM

        // Decode the Base64-encoded public key and generate the RSA public key
        val publicKeyBytes = Base64.getDecoder().decode(publicKeyBase64)
        // Expects the X.509 DER bytes that getPublicKey encodes on the peer.
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
        val foreignPublicKey = keyFactory.generatePublic(keySpec)

        // Encrypt the AES key with the RSA public key
        val rsaCipher = Cipher.getInstance(cipherTransformation).apply {
            init(Cipher.ENCRYPT_MODE, foreignPublicKey)
        }
        val encryptedAESKey = rsaCipher.doFinal(secretKey.encoded)

        return Triple(encryptedData, encryptedAESKey, iv)
    }

    /**
     * Uses the same "data|key|iv" format as encryptWithStoredPublicKey, so the peer holding the
     * private key decrypts it with decryptWithStoredPrivateKey.
     */
    fun encryptWithForeignPublicKey(data: ByteArray, publicKeyBase64: String): ByteArray {
        val (encryptedData, encryptedAesKey, iv) = encryptToTripleWithForeignPublicKey(data, publicKeyBase64)

        // Combine encryptedData, encryptedAesKey, and iv
        return "${Base64.getEncoder().encodeToString(encryptedData)}|${Base64.getEncoder().encodeToString(encryptedAesKey)}|${Base64.getEncoder().encodeToString(iv)}".toByteArray()
    }

}
