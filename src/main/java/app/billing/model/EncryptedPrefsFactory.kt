/*
 * Builds encrypted SharedPreferences that are backed by an AES-256 master key in the Android
 * keystore. The fixed master-key spec is first checked against the expected key size, block mode,
 * purposes and padding, and any mismatch throws IllegalArgumentException. The key is then
 * generated only if its alias is missing, and finally the named preferences file is opened with
 * that key.
 */
package app.billing.model

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import javax.crypto.KeyGenerator

object EncryptedPrefsFactory : (Context, String) -> SharedPreferences {

    override fun invoke(context: Context, name: String): SharedPreferences {
        // Every call uses the same library-defined spec, so all preference files share one master
        // key alias.
        val masterKeyAlias: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC

        require(masterKeyAlias.keySize == 256) { "invalid key size, want 256 bits got ${masterKeyAlias.keySize} bits" }

        require(masterKeyAlias.blockModes.contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM))) {
            "invalid block mode, want GCM got ${masterKeyAlias.blockModes.contentToString()}"
        }

        // Both purposes are required together, so the key can encrypt and decrypt.
        require(masterKeyAlias.purposes == KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT) {
            "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${masterKeyAlias.purposes}"
        }

        require(masterKeyAlias.encryptionPaddings.contentEquals(arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE))) {
            "invalid padding mode, want NoPadding got ${masterKeyAlias.encryptionPaddings.contentToString()}"
        }

        if (masterKeyAlias.isUserAuthenticationRequired) {
            // Keys that need authentication must allow a validity window, because per-use
            // authentication is rejected.
            require(masterKeyAlias.userAuthenticationValidityDurationSeconds >= 1) { "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)" }
        }

        // Create the master key in the Android keystore on first use.
        val keystoreAlias = masterKeyAlias.keystoreAlias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The keystore must be loaded before aliases can be queried.
        keyStore.load(null)
        if (!keyStore.containsAlias(keystoreAlias)) {
            try {
                val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                keyGenerator.init(masterKeyAlias)
                keyGenerator.generateKey()
            } catch (e: ProviderException) {
                // The unchecked provider failure is rethrown as a checked security exception, with
                // the original kept as the cause.
                throw GeneralSecurityException(e.message, e)
            }
        }

        // AES256-SIV encrypts names deterministically, so a key can still be looked up; values use
        // AES256-GCM.
        return EncryptedSharedPreferences.create(
            name,
            keystoreAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
