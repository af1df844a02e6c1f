/*
 * Stand-in for the Dropbox Sync API's DbxAccountManager: the account counts as linked
 * (sign-in is not rebuilt), its files kept in the folder dropbox of the app's files directory.
 */
package com.dropbox.sync.android;

import android.content.Context;

import java.io.File;

public class DbxAccountManager {

    private final DbxAccount account;

    private DbxAccountManager(Context ctx) {
        account = new DbxAccount(new File(ctx.getFilesDir(), "dropbox"));
    }

    /**
     * Key and secret are ignored and each call gives a new manager, unlike Dropbox's singleton.
     */
    public static DbxAccountManager getInstance(Context ctx, String appKey, String appSecret) {
        return new DbxAccountManager(ctx);
    }

    public boolean hasLinkedAccount() {
        return account != null;
    }

    public DbxAccount getLinkedAccount() {
        return account;
    }
}
