/*
 * Declares a file writer that can resize its file, move the write position, write byte ranges,
 * force data to storage and close.
 */
package io.randomaccess;

import java.io.IOException;

public interface RandomWriter {
  void setLength(long length) throws IOException, IllegalAccessException;

  void sync() throws IOException;

  void seek(long offset) throws IOException, IllegalAccessException;

  void close() throws IOException;

  void write(byte[] b, int off, int len) throws IOException;
}
