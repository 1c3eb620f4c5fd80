/*
 * Registers an in-memory security provider named "AndroidKeyStore", so key store and RSA key pair
 * generator lookups by that name resolve to the classes here. Generator makes an RSA pair through
 * the JDK's own provider at the spec's key size and files it in the shared pairs map under the
 * spec's alias. Spi reads that map: the private key is the entry's key, and the public key wrapped
 * in Cert is its certificate. install must run before any such lookup, and a Generator needs
 * initialize with a spec before generateKeyPair.
 */
package co.lorratix.app.sync

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * The host's part that Robolectric lacks: a key store registered as "AndroidKeyStore", so the app's
 * own MessageEncryption can generate its RSA pair there and read it back by alias. Keys live in
 * memory for the test process (every side of a test shares the device's key store).
 */
object TestKeyStore {
    /**
     * Written only by Generator and read or emptied only by Spi, so a pair generated through one
     * lookup is visible to every later key store instance.
     */
    private val pairs = ConcurrentHashMap<String, KeyPair>()

    fun install() {
        // If a provider with this name is already registered, whether from an earlier call or not,
        // nothing is added.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Store())
    }

    class Store : Provider("AndroidKeyStore", "1.0", "In-memory Android key store for tests") {
        init {
            // The security framework creates these classes by name through their no-argument
            // constructors, which is why they are plain nested classes and not inner ones.
            put("KeyStore.AndroidKeyStore", Spi::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
        }
    }

    class Spi : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        /**
         * Wraps the public key, so callers can read getCertificate(alias).publicKey.
         */
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.public?.let(::Cert)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Entries only arrive through Generator; importing keys or certificates throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unsupported()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unsupported()
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        /**
         * Enumerates a copy of the keys, so later generation or deletion does not change an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String) = pairs.containsKey(alias)
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Linear scan comparing public keys; null when no pair matches.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? = pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * A key store must be loaded before use, so load(null) has to succeed, and it reads
         * nothing.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        private fun unsupported(): Nothing = throw UnsupportedOperationException()
    }

    class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * Only the spec form is supported; a bare key size throws.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec fails here with a ClassCastException.
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            // Throws a NullPointerException if initialize was never called.
            val spec = spec!!
            // Names the JDK's provider so the request cannot resolve back to this provider's own
            // RSA generator; of the spec, only keySize and keystoreAlias are used.
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(spec.keySize) }.generateKeyPair()
            // A second pair under the same alias replaces the first.
            pairs[spec.keystoreAlias] = pair
            return pair
        }
    }

    /**
     * Carries only the public key: getEncoded is that key's encoding, and both verify overloads
     * return without checking anything.
     */
    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "Certificate($key)"
        override fun getPublicKey() = key
    }
}
