/*
 * Stand-in for the Dropbox Sync API's DbxPath: a path from the account's root.
 */
package com.dropbox.sync.android;

public class DbxPath {

    public static final DbxPath ROOT = new DbxPath("");

    final String path;

    private DbxPath(String path) {
        this.path = path;
    }

    public DbxPath(DbxPath parent, String name) {
        if (name.isEmpty() || name.contains("/")) {
            throw new InvalidPathException("Invalid file name: '" + name + "'");
        }
        this.path = parent.path + "/" + name;
    }

    public static class InvalidPathException extends IllegalArgumentException {

        public InvalidPathException(String message) {
            super(message);
        }
    }
}
