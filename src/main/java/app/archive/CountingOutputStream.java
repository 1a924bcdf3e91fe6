/*
 * Passes all writes through to out and counts the bytes, unless out is a SizeAwareOutputStream,
 * which then reports its own size and part number.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends OutputStream implements ByteCounter {

    public OutputStream out;
    public long bytesWritten = 0;

    public CountingOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int i) throws IOException {
        // A single byte goes through write(byte[]), so it counts as 1.
        write(new byte[]{(byte) i});
    }

    @Override
    public void write(byte[] b) throws IOException {
        int length = b.length;
        this.out.write(b,0,length);
        this.bytesWritten += length;
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        this.out.write(b,offset,length);
        bytesWritten += length;
    }

    @Override
    public int getCount() {
        // Gives the part number only when out splits its output (splitLength is not -1). Otherwise
        // it gives 0.
        if (isSizeTracked())
            return ((SizeAwareOutputStream)this.out).partNumber;
        return 0;
    }

    public boolean isSizeTracked() {
        return (this.out instanceof SizeAwareOutputStream &&
                        ((SizeAwareOutputStream) this.out).splitLength != -1);
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public long getSize() throws IOException {
        // This uses the wrapped stream's size even when splitting is off, so bytesWritten is
        // returned only for other streams.
        if (this.out instanceof SizeAwareOutputStream)
            return ((SizeAwareOutputStream)this.out).getSize();
        return bytesWritten;
    }
}
