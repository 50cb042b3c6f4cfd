/*
 * Serves byte arrays through one shared instance: allocate returns a new zero-filled array each
 * call, and release keeps nothing.
 */
package app.buffer;

public class BytePool {
	private static final BytePool instance = new BytePool();
	private static volatile BytePool current = instance;

	public static BytePool getCurrent() {
		return current;
	}

	public byte[] allocate(int size, boolean clear) {
		return new byte[size];
	}

	public void release(byte[] bytes) {
	}
}
