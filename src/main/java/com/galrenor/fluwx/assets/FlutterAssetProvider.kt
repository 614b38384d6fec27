/*
 * Backs an AssetChannelDelegate with Flutter's asset lookup. The resolver turns an asset URL into
 * a file descriptor opened from the app's AssetManager. A SupervisorJob is exposed as job, so one
 * failing child does not cancel the others.
 */
package com.galrenor.fluwx.assets

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterAssets
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The assets provider for flutter.
 */
class FlutterAssetProvider(private val flutterAssets: FlutterAssets, override val context: Context) : AssetChannelDelegate {

    /**
     * Stays null until a caller assigns it.
     */
    override var listener: AssetChannelListener? = null

    override val assetResolver: Function1<String, AssetFileDescriptor> = AssetFileResolver()

    override val job: Job = SupervisorJob()

    private inner class AssetFileResolver : (String) -> AssetFileDescriptor {
        override operator fun invoke(url: String): AssetFileDescriptor {
            val uri = Uri.parse(url)
            val packageName = uri.getQueryParameter("package")
            // A non-blank package query parameter resolves the path inside that package's assets.
            // Otherwise the URL path is looked up among the app's own assets, and a missing path
            // becomes an empty string.
            val subPath = if (packageName.isNullOrBlank()) {
                flutterAssets.getAssetFilePathBySubpath(uri.path.orEmpty())
            } else {
                flutterAssets.getAssetFilePathBySubpath(uri.path.orEmpty(), packageName)
            }

            // openFd throws an IOException when nothing exists at the resolved path.
            return context.assets.openFd(subPath)
        }
    }
}
