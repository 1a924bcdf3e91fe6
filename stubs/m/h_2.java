// Stand-in for the zip library's compression level lookup.
package m;

import net.lingala.zip4j.model.enums.CompressionLevel;

public class h_2 {
    // level: a CompressionLevel ordinal (0-9); returns its Deflater level.
    public static int j(int level) {
        return CompressionLevel.values()[level].getLevel();
    }
}
