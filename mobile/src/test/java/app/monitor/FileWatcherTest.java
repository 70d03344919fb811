package app.monitor;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileWatcherTest {

    /** A download folder that cannot be made (its parent is a file) leaves the watch off instead of retrying forever. */
    @Test
    public void aFolderThatCannotBeMadeEndsTheWatchStart() throws Exception {
        File file = File.createTempFile("storage", ".txt");
        file.deleteOnExit();
        Thread start = new Thread(() -> FileWatcher.Holder.INSTANCE.new DirectoryWatcher(new File(file, "virtuoso").getPath()));
        start.setDaemon(true);
        start.start();
        start.join(10000);
        assertFalse("the watch start is still retrying", start.isAlive());
    }
}
