/*
 * Buffered stream with an 8192-byte buffer that reports read progress to an optional listener as a
 * fraction of the total length given at construction.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ProgressInputStream extends BufferedInputStream {

	protected long bytesRead;
	protected long totalLength;
	protected ProgressListener listener;

	public ProgressInputStream(InputStream in, long length) {
		super(in, 8192);
		this.totalLength = length;
		this.bytesRead = 0L;
	}

	public final void setListener(ProgressListener listener) {

		this.listener = listener;
	}

	@Override
	public final synchronized int read(byte[] buffer, int offset, int byteCount) throws IOException {

		// Counts the requested byteCount, not the number of bytes actually returned, and does so
		// before delegating the read.
		this.bytesRead += byteCount;
		if(this.listener != null)
			this.listener.onProgress(this.bytesRead * 1.0f / this.totalLength);
		return super.read(buffer, offset, byteCount);
	}
}
