/*
 * Serves the "fsecure" channel: both methods decrypt through AssetDecryptor and reply with the
 * bytes, or null when decryption failed.
 */
package safe.plugin

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class SafeMethodHandler(private val context: Context) : MethodCallHandler {

    private fun assetPath(path: String): String {
        // Prefixes a Dart-side asset path with the bundled Flutter assets folder, e.g. "data.bin"
        // becomes "flutter_assets/assets/data.bin".
        return "flutter_assets/assets/$path"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "decryptBytesByAsset" -> {
                result.success(AssetDecryptor.decryptAsset(context, assetPath(call.argument<String>("path") ?: "")))
            }
            "decryptBytesByFile" -> {
                result.success(AssetDecryptor.decryptFile(call.argument<String>("path") ?: ""))
            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
