/*
 * Reports a part count and a byte size for an output target.
 */
package app.archive;

import java.io.IOException;

public interface ByteCounter {
    int getCount();
    long getSize() throws IOException;
}
