/*
 * Presents a protobuf message as an InputStream, holding it in data until the first read. A
 * single-byte read turns it into the byte array from j() and reads from buffer, while a bulk read
 * may pass the caller's array straight to a0_2. Once data is cleared, reads and available go
 * through buffer, and with neither field set the stream reports end.
 */
package app.proto;

import com.google.protobuf.a0_2;
import com.google.protobuf.a2_2;
import com.google.protobuf.c0_2;

import j9.f1_2;
import j9.l0_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Logger;

public final class ProtoInputStream extends InputStream implements l0_2, f1_2 {

  public ProtoInputStream(com.google.protobuf.b_2 message, a2_2 schema) {
    this.data = message;
    this.schema = schema;
  }

  @Override
  public int available() {
    if (data != null) {
      return data.e();
    } else if (buffer != null) {
      return buffer.available();
    } else {
      return 0;
    }
  }

  @Override
  public int read() {
    if (data != null) {
      buffer = new ByteArrayInputStream(data.j());
      data = null;
    }
    if (buffer != null) {
      return buffer.read();
    } else {
      return -1;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) {
    // Optimization for writes to byte buffers.
    if (data != null) {
      int written = data.e();
      if (written == 0) {
        data = null;
        buffer = null;
        return -1;
      } else if (len >= written) {
        Logger logger = c0_2.b;
        a0_2 stream = new a0_2(b, off, written);
        data.k(stream);
        if (stream.z() != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
        data = null;
        buffer = null;
        return written;
      } else {
        buffer = new ByteArrayInputStream(data.j());
        data = null;
      }
    }
    if (buffer != null) {
      return buffer.read(b, off, len);
    } else {
      return -1;
    }
  }

  public com.google.protobuf.b_2 data;
  public final a2_2 schema;
  public ByteArrayInputStream buffer;

}
