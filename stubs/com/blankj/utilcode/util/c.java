// Stand-in for the cipher helper of com.blankj.utilcode that AesFileCipher calls. It does not
// decrypt: the assets it would open are the app's own hidden resources (see the README), so every
// call throws, and the callers answer null, their answer for a failure.
package com.blankj.utilcode.util;

public final class c {
  private c() {
  }

  public static byte[] a(byte[] data, byte[] key, String transformation, byte[] iv) {
    throw new UnsupportedOperationException("no decryption in this build: " + transformation);
  }
}
