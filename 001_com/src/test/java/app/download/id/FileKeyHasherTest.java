/*
 * Checks that FileKeyHasher gives the same id for the same url and path. It must give a different
 * id when that path is treated as a directory, or when another path is used.
 */
package app.download.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FileKeyHasherTest {

    @Test
    public void aDirectoryAndAFileOfTheSamePlaceGetDifferentStableIds() {
        FileKeyHasher hasher = new FileKeyHasher();
        String url = "http://media.example/files/video1.mp4";
        int file = hasher.generateId(url, "/sdcard/Download", false);
        int directory = hasher.generateId(url, "/sdcard/Download", true);
        assertNotEquals(file, directory);
        assertEquals(file, hasher.generateId(url, "/sdcard/Download", false));
        assertNotEquals(file, hasher.generateId(url, "/sdcard/Movies", false));
        // Converting old id 42 yields the same value generateId gives for those arguments.
        assertEquals(directory, hasher.convertOldId(42, url, "/sdcard/Download", true));
    }
}
