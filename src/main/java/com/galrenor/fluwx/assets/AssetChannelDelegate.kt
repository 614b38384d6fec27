/*
 * A contract with no behavior: listener is the only member callers can reassign or clear, while
 * context, resolver and job have no setter.
 */
package com.galrenor.fluwx.assets

import android.content.Context
import android.content.res.AssetFileDescriptor
import kotlinx.coroutines.Job

/**
 * What an asset provider hands to the channel that serves assets: its context, the listener to
 * report to, the resolver from an asset URL to its file descriptor, and the job its work runs in.
 */
interface AssetChannelDelegate {
    val context: Context
    var listener: AssetChannelListener?
    val assetResolver: Function1<String, AssetFileDescriptor>
    val job: Job
}
