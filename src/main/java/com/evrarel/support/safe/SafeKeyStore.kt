/*
 * Keeps one lazily created store whose key and IV bytes come from SafeKey's native calls on first
 * read and are cached afterwards. Kotlin's default lazy is synchronized, so each provider and the
 * factory run at most once.
 */
package com.evrarel.support.safe

class SafeKeyStore private constructor() {
    private val keyLazy = lazy(KeyBytesProvider)
    private val ivLazy = lazy(IvBytesProvider)

    val key: ByteArray get() { return keyLazy.value }
    val iv: ByteArray get() { return ivLazy.value }

    private object KeyBytesProvider : () -> ByteArray {
        override fun invoke(): ByteArray {
            // The package name is fixed, and each provider builds its own SafeKey instance.
            return SafeKey().getKeyBytes("evrarel")
        }
    }

    private object IvBytesProvider : () -> ByteArray {
        override fun invoke(): ByteArray {
            return SafeKey().getIvBytes("evrarel")
        }
    }

    companion object  {

        private val lazyInstance = lazy(KeyStoreFactory)

        val instance: SafeKeyStore get() { return lazyInstance.value }

        private object KeyStoreFactory : () -> SafeKeyStore {
            override fun invoke(): SafeKeyStore {
                return SafeKeyStore()
            }
        }
    }

}
