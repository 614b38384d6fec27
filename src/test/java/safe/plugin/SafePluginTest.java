/*
 * Runs the plugin under Robolectric through a Host that has SafePlugin attached and listens on
 * fsecure_event, then checks the failure answers: decrypt calls given only a path answer null, an
 * unknown fsecure method answers Host.NOT_IMPLEMENTED, and AesFileCipher answers null for a path
 * that does not exist, for a three-byte file and for a three-byte stream.
 */
package safe.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrarel.support.safe.cipher.AesFileCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SafePluginTest {
  private static final byte[] KEY = new byte[16];
  private final Host host = new Host().attach(new SafePlugin()).listen("fsecure_event");

  @Test
  public void decryptCallsAnswerNullWithoutAKey() throws Exception {
    File file = File.createTempFile("asset", ".bin");
    Files.write(file.toPath(), new byte[] {'h', 13, 1, 2, 3});
    assertNull(host.call("fsecure", "decryptBytesByAsset", "path", "hello.txt"));
    assertNull(host.call("fsecure", "decryptBytesByFile", "path", file.getPath()));
    assertEquals(Host.NOT_IMPLEMENTED, host.call("fsecure", "unknown"));
  }

  @Test
  public void cipherAnswersNullForAMissingFileOrHeader() throws Exception {
    File noHeader = File.createTempFile("asset", ".bin");
    Files.write(noHeader.toPath(), new byte[] {1, 2, 3});
    // The .missing suffix names a file that is never created, so this case is kept apart from the
    // short-content file checked next.
    assertNull(AesFileCipher.INSTANCE.decryptFile(KEY, KEY, noHeader.getPath() + ".missing"));
    assertNull(AesFileCipher.INSTANCE.decryptFile(KEY, KEY, noHeader.getPath()));
    assertNull(AesFileCipher.INSTANCE.decryptStream(KEY, KEY, new ByteArrayInputStream(new byte[] {1, 2, 3})));
  }
}
