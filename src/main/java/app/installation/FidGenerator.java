package app.installation;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
  public static final byte fidHeaderBits = Byte.parseByte("01110000", 2);
  /** 00001111 = 0x0F. This bit mask is used to keep the 4 low bit values */
  public static final byte fidLowMask = Byte.parseByte("00001111", 2);

  /**
   * Creates a random FID.
   *
   * <ul>
   *   <li>The length of the encoded ID string is 22
   *   <li>The first byte of the 128 bit array has its first nibble reserved.<br>
   *       The first byte is of the form:<br>
   *       0b01110000 - 0b01111111
   * </ul>
   *
   * @return a String representation of the FID
   */
  public static String generateFid() {
    UUID uuid = UUID.randomUUID();
    // Uses 17 bytes, not 16, so the original first byte can be stored at the end.
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());
    byte[] bytes = buffer.array();

    // Keep a copy of the original first byte at the end of the buffer
    byte backup = bytes[0];
    bytes[16] = backup;

    // Generate the first part of the Fid
    bytes[0] = (byte) ((bytes[0] & fidLowMask) | fidHeaderBits);
    // 17 bytes encode to more than 22 characters; only the first 22, covering 132 bits, are kept.
    String fid =
        new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    return fid;
  }
}
