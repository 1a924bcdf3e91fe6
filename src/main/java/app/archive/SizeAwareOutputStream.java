/*
 * Holds one open RandomAccessFile on the target path and rolls it over whenever the current part
 * reaches splitLength.
 */
package app.archive;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Writes a file split into parts of splitLength bytes (-1: not split). A full part is renamed to
 * name.z01, name.z02, ... and writing goes on in the file itself.
 */
public class SizeAwareOutputStream extends OutputStream {

    public final File file;
    public final long splitLength;
    public int partNumber = 0;
    public RandomAccessFile part;

    public SizeAwareOutputStream(File file, long splitLength) throws IOException {
        this.file = file;
        this.splitLength = splitLength;
        this.part = new RandomAccessFile(file, "rw");
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int offset, int length) throws IOException {
        while (length > 0) {
            // Without a split, the room is the whole request. Otherwise it is what the current
            // part can still take, and 0 or less means the part is full.
            long room = splitLength == -1 ? length : splitLength - part.getFilePointer();
            if (room <= 0) {
                part.close();
                // Rolling over strips a trailing .zip, renames the full file to the next numbered
                // name and reopens the original path for the next part. With a.zip and length 10,
                // writing 25 bytes leaves a.z01, a.z02 and 5 bytes in a.zip.
                String name = file.getPath().replaceFirst("\\.zip$", "");
                file.renameTo(new File(String.format("%s.z%02d", name, ++partNumber)));
                part = new RandomAccessFile(file, "rw");
                continue;
            }
            int count = (int) Math.min(room, length);
            part.write(b, offset, count);
            offset += count;
            length -= count;
        }
    }

    /**
     * The size of the part being written.
     */
    public long getSize() throws IOException {
        return part.getFilePointer();
    }

    @Override
    public void close() throws IOException {
        part.close();
    }
}
