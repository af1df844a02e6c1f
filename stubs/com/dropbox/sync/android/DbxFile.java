/*
 * Stand-in for the Dropbox Sync API's DbxFile: one file in the account's folder.
 */
package com.dropbox.sync.android;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DbxFile {

    private final File file;

    DbxFile(File file) {
        this.file = file;
    }

    /**
     * shouldSteal is ignored and the file is always copied, where Dropbox would move it.
     */
    public void writeFromExistingFile(File existing, boolean shouldSteal) throws IOException {
        Files.copy(existing.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public void close() {
    }
}
