/*
 * Stand-in for the Dropbox Sync API's DbxAccount: the folder that holds the account's files.
 */
package com.dropbox.sync.android;

import java.io.File;

public class DbxAccount {

    final File root;

    DbxAccount(File root) {
        this.root = root;
    }
}
