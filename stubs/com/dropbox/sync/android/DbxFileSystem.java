/*
 * Stand-in for the Dropbox Sync API's DbxFileSystem: the files of an account, in its folder.
 */
package com.dropbox.sync.android;

import java.io.File;
import java.io.IOException;

public class DbxFileSystem {

    private final File root;

    private DbxFileSystem(File root) {
        this.root = root;
    }

    public static DbxFileSystem forAccount(DbxAccount account) throws DbxException.Unauthorized {
        if (account == null) {
            throw new DbxException.Unauthorized("No linked account");
        }
        account.root.mkdirs();
        return new DbxFileSystem(account.root);
    }

    /**
     * This stub creates the file only in a local folder, while the Dropbox Sync API also syncs it
     * to the account's Dropbox.
     */
    public DbxFile create(DbxPath path) throws DbxException {
        File file = new File(root, path.path);
        try {
            if (file.createNewFile()) {
                return new DbxFile(file);
            }
        } catch (IOException e) {
            throw new DbxException(e.toString());
        }
        throw new DbxException("File exists: " + path.path);
    }

    public void delete(DbxPath path) throws DbxException {
        if (!new File(root, path.path).delete()) {
            throw new DbxException("No file at: " + path.path);
        }
    }
}
