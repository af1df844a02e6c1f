/*
 * Uploads and deletes image files in the root folder of a linked Dropbox account through one
 * lazily created shared instance. Callers must call setContext, then createDbxAccountManager,
 * before hasLinkedAccount, the image methods or getDbxAccountManager can work. Each upload or
 * delete resolves the file system for the currently linked account again. Failures are printed and
 * then swallowed, so callers get no signal that an operation failed.
 */
package ter.and.util;

import android.content.Context;

import com.dropbox.sync.android.DbxAccount;
import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxException;
import com.dropbox.sync.android.DbxFile;
import com.dropbox.sync.android.DbxFileSystem;
import com.dropbox.sync.android.DbxPath;

import java.io.File;
import java.io.IOException;

public class DropboxUtils {
    private static DropboxUtils instance;
    private final String TAG = "DropboxUtils";
    private Context context;
    private DbxAccountManager dbxAccountManager;

    public DropboxUtils() {
    }

    /**
     * Creates the shared instance on the first call only; later calls return the same object with
     * whatever context and manager were already set on it.
     */
    public static DropboxUtils getInstance() {
        if (instance == null) {
            instance = new DropboxUtils();
        }
        return instance;
    }

    public void createDbxAccountManager() {

        // Dereferences the stored context, so this throws if setContext was not called first; the
        // manager is given that context's application context.
        this.dbxAccountManager = DbxAccountManager.getInstance(context.getApplicationContext(),
                Utils.DROPBOX_APP_KEY, Utils.DROPBOX_APP_SECRET);
    }

    public boolean hasLinkedAccount() {
        return this.dbxAccountManager.hasLinkedAccount();
    }

    public void setContext(Context con) {
        this.context = con;
    }

    public DbxAccountManager getDbxAccountManager() {
        return this.dbxAccountManager;
    }

    /**
     * An instance field rather than a static one, so it is read through an object, such as the one
     * getInstance returns.
     */
    public final int DROPBOX_REQUEST_TO_LINK_ACCOUNT = 10320;

    public void addImageToDropbox(String picPath, String picName) {
        File imgFile = new File(picPath);
        DbxFile dbxFile = null;
        try {
            // The remote file is placed directly under the root and named by picName alone;
            // picPath only locates the local source file.
            DbxPath dbxPath = new DbxPath(DbxPath.ROOT, picName);
            dbxFile = getFileSystem().create(dbxPath);
            dbxFile.writeFromExistingFile(imgFile, false);

        } catch (DbxPath.InvalidPathException e) {
            e.printStackTrace();
        } catch (DbxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when the write throws; dbxFile is still
            // null when create itself failed.
            if (dbxFile != null) {
                dbxFile.close();
            }
        }

    }

    public void removeImageFromDropbox(String path, String picName) {
        try {
            DbxPath dbxPath = new DbxPath(DbxPath.ROOT, picName);
            // Targets the same root-level name that addImageToDropbox writes, so a picName given
            // to both round-trips.
            getFileSystem().delete(dbxPath);
        } catch (DbxPath.InvalidPathException e) {
            e.printStackTrace();
        } catch (DbxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the unauthorized error and rethrows it, so the callers' DbxException handlers still see
     * it.
     */
    private DbxFileSystem getFileSystem() throws DbxException.Unauthorized {
        try {
            return DbxFileSystem.forAccount(getLinkedAccount());
        } catch (DbxException.Unauthorized e) {
            e.printStackTrace();
            throw e;
        }
    }

    private DbxAccount getLinkedAccount() {
        return this.dbxAccountManager.getLinkedAccount();
    }


}
