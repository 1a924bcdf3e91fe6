// Stand-in for the support library's versioned file store: a folder of files, each starting with a version int.
package storage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;

public class FileStore {
    public interface VersionSource {
        int getVersionCode();
    }

    public File folder;
    public VersionSource versionSource;

    public FileStore(File folder, VersionSource versionSource) {
        this.folder = folder;
        this.versionSource = versionSource;
    }

    public ArrayList<File> listFiles() {
        ArrayList<File> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    // quiet: give -1 instead of throwing when the file cannot be read.
    public static int readVersion(File file, boolean quiet) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return in.readInt();
        }
        catch (IOException ex) {
            if (quiet) {
                return -1;
            }
            throw new UncheckedIOException(ex);
        }
    }

    public static void delete(File file) {
        file.delete();
    }
}
