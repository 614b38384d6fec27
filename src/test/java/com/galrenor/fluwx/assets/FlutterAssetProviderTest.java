/*
 * Resolves asset URLs through the FlutterAssetProvider resolver and compares each descriptor's
 * length with the known file text. A package query parameter selects that package's asset at the
 * same path instead of the app's.
 */
package com.galrenor.fluwx.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.AssetFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlutterAssetProviderTest {
  private final Host host = new Host();
  private final FlutterAssetProvider provider =
      new FlutterAssetProvider(host.binding.getFlutterAssets(), host.context);

  private long length(String url) throws Exception {
    // try-with-resources closes each descriptor once its length is read.
    try (AssetFileDescriptor descriptor = provider.getAssetResolver().invoke(url)) {
      return descriptor.getLength();
    }
  }

  @Test
  public void resolvesAppAndPackageAssets() throws Exception {
    assertEquals("hello from the app\n".length(), length("assets/hello.txt"));
    assertEquals("hello from a package\n".length(), length("assets/hello.txt?package=greeting"));
  }

  @Test
  public void aMissingAssetThrows() {
    // A missing asset throws FileNotFoundException rather than answering null.
    assertThrows(FileNotFoundException.class, () -> length("assets/missing.txt"));
  }
}
