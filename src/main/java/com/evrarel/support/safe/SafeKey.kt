/*
 * Loads the native library safe-lib once, then exposes native calls that return key and IV bytes.
 */
package com.evrarel.support.safe

class SafeKey {

    companion object {
        init {
            System.loadLibrary("safe-lib")
        }
    }

    external fun getIvBytes(packName: String): ByteArray
    external fun getKeyBytes(packName: String): ByteArray
}
