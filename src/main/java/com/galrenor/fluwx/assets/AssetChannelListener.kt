package com.galrenor.fluwx.assets

/**
 * Listens to an asset channel delegate.
 */
interface AssetChannelListener
