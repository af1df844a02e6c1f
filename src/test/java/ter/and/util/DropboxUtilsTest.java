/*
 * Exercises DropboxUtils against the Dropbox stubs, which keep account files in a dropbox folder
 * of the app's files directory. An added picture is copied there with its source kept, and removal
 * deletes the copy. Bad input (an empty name, an existing name, a missing source, an empty path or
 * an unlinked account) must be handled without throwing.
 */
package ter.and.util;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ter.and.cameratimer.AppTestCase;

public class DropboxUtilsTest extends AppTestCase {

    private final File files = RuntimeEnvironment.getApplication().getFilesDir();
    private final DropboxUtils dropbox = DropboxUtils.getInstance();

    /**
     * Writes the given text to a new temporary .jpg file and returns its path.
     */
    private String picture(String bytes) throws Exception {
        File pic = File.createTempFile("pic", ".jpg");
        Files.write(pic.toPath(), bytes.getBytes());
        return pic.getPath();
    }

    private String inDropbox(String name) throws Exception {
        return new String(Files.readAllBytes(new File(files, "dropbox/" + name).toPath()));
    }

    @Test
    public void addsAndRemovesPicture() throws Exception {
        String pic = picture("jpeg bytes");
        dropbox.addImageToDropbox(pic, "timer_1.jpg");
        assertEquals("jpeg bytes", inDropbox("timer_1.jpg"));
        assertTrue(new File(pic).exists());

        dropbox.removeImageFromDropbox(pic, "timer_1.jpg");
        assertFalse(new File(files, "dropbox/timer_1.jpg").exists());
    }

    @Test
    public void mistakesAreLoggedAndAppGoesOn() throws Exception {
        dropbox.addImageToDropbox(picture("first"), "");
        dropbox.addImageToDropbox(picture("first"), "a.jpg");
        // The stub's create refuses a name that already exists, so the second add must leave the
        // first content in place.
        dropbox.addImageToDropbox(picture("second"), "a.jpg");
        assertEquals("first", inDropbox("a.jpg"));

        dropbox.addImageToDropbox(new File(files, "missing.jpg").getPath(), "missing.jpg");

        dropbox.removeImageFromDropbox("", "never.jpg");
        dropbox.removeImageFromDropbox("", "");

        // Nulling the stub manager's account by reflection makes it report no linked account.
        Field account = dropbox.getDbxAccountManager().getClass().getDeclaredField("account");
        account.setAccessible(true);
        account.set(dropbox.getDbxAccountManager(), null);
        dropbox.addImageToDropbox(picture("unlinked"), "b.jpg");
    }
}
