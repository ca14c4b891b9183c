package com.valdenix.hcesdk.io;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {
	public long bytesRead;

	/**
	 * Adds each read result to the running total of bytes read.
	 */
	public void countRead(int bytes) {
		long count = bytes;
		// -1 marks the end of the stream and is not counted
		if (count != -1L) {
			this.bytesRead += count;
		}
	}
}
