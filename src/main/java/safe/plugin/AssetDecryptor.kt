/*
 * Decrypts bundled assets or files on disk with the key and IV from SafeKeyStore's shared
 * instance, returning the plaintext bytes. Any throwable, whether from a missing asset, a bad path
 * or the cipher, is printed and turned into null.
 */
package safe.plugin

import android.content.Context
import com.evrarel.support.safe.SafeKeyStore
import com.evrarel.support.safe.cipher.AesFileCipher

object AssetDecryptor {

    fun decryptAsset(ctx: Context, path: String): ByteArray? {
        try {
            val ins = ctx.assets.open(path)
            return AesFileCipher.decryptStream(SafeKeyStore.instance.key, SafeKeyStore.instance.iv, ins)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return null
    }

    fun decryptFile(path: String): ByteArray? {
        try {
            return AesFileCipher.decryptFile(SafeKeyStore.instance.key, SafeKeyStore.instance.iv, path)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return null
    }
}
