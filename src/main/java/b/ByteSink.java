package b;

import java.io.IOException;

/**
 * Accepts bytes of data.
 */
public abstract class ByteSink {
  /**
   * Called when there's more data to process.
   *
   * @param byteBuffer buffer of bytes to process
   * @param offset offset to begin processing the buffer
   * @param length number of bytes of the buffer to process
   * @throws IOException if the ByteSink experiences an error in processing
   */
  public abstract void write(byte[] byteBuffer, int offset, int length) throws IOException;
}
