/*
 * Writes to a file opened read-write through a RandomAccessFile, buffering writes in a
 * BufferedOutputStream built on the same file descriptor, so flushed bytes land at the file's
 * current position. seek and sync flush the buffer first, so pending bytes go to the offset where
 * they were written and are included in the sync. The nested factory creates these writers and
 * always reports itself available.
 */
package io.randomaccess;

import writer.RandomWriterProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessWriter implements RandomWriter {
  private final RandomAccessFile raf;
  private final FileDescriptor fileDescriptor;
  private final BufferedOutputStream output;

  RandomAccessWriter(File file) throws IOException {
    raf = new RandomAccessFile(file, "rw");
    fileDescriptor = raf.getFD();
    output = new BufferedOutputStream(new FileOutputStream(raf.getFD()));
  }

  @Override public void setLength(long length) throws IOException {
    raf.setLength(length);
  }

  @Override public void sync() throws IOException {
    output.flush();
    fileDescriptor.sync();
  }

  @Override public void seek(long offset) throws IOException {
    output.flush();
    raf.seek(offset);
  }

  /**
   * Closing the buffered stream first flushes pending bytes while the file is still open.
   */
  @Override public void close() throws IOException {
    output.close();
    raf.close();
  }

  @Override public void write(byte[] b, int off, int len) throws IOException {
    output.write(b, off, len);
  }

  public static class Factory implements RandomWriterProvider.RandomWriterFactory {
    @Override public RandomWriter create(File file) throws IOException {
      return new RandomAccessWriter(file);
    }

    @Override public boolean isAvailable() {
      return true;
    }
  }
}
