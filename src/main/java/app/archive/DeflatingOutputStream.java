/*
 * Compresses entry data as raw deflate and passes each compressed chunk to the encrypting stream.
 * Each write feeds the Deflater and drains it into buffer until it needs more input. finish
 * flushes what remains, frees the Deflater and finishes the encrypting stream, so no write may
 * follow it.
 */
package app.archive;

import net.lingala.zip4j.model.enums.CompressionLevel;

import java.io.IOException;
import java.util.zip.Deflater;

public class DeflatingOutputStream extends EntryOutputStream {

    public Deflater deflater;
    public byte[] buffer;

    public DeflatingOutputStream(EncryptingOutputStream encryptingStream, int compressionLevel, int compressionBuffSize) {
        super(encryptingStream);
        // compressionLevel is a CompressionLevel ordinal. nowrap true produces raw deflate data
        // with no zlib header or checksum.
        this.deflater = new Deflater(CompressionLevel.values()[compressionLevel].getLevel(), true);
        this.buffer = new byte[compressionBuffSize];
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void finish() throws IOException {
        // After finish the Deflater still holds compressed bytes, so the loop drains until it
        // reports finished.
        if (!this.deflater.finished()) {
            this.deflater.finish();
            while (!this.deflater.finished())
                drainDeflater();
        }
        // end frees the native Deflater, so the Deflater cannot be used again.
        deflater.end();
        this.encryptingStream.finish();
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        this.deflater.setInput(b, offset, length);
        // Draining until needsInput means the Deflater has read all of b before this returns, so
        // the caller may reuse b.
        while (!this.deflater.needsInput())
            drainDeflater();
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public final void drainDeflater() throws IOException {
        int bytesWritten = this.deflater.deflate(this.buffer, 0, this.buffer.length);
        if (bytesWritten > 0)
            this.encryptingStream.write(this.buffer, 0, bytesWritten);
    }
}
