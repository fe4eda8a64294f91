/*
 * Abstract sink that subclasses implement to write len bytes starting at off.
 */
package lantatec;

import java.io.IOException;

public abstract class ByteWriter {

  public abstract void write(byte[] bytes, int off, int len) throws IOException;

}
