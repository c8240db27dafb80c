package com.altania.tdcommonmodel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void deletingAFolderWithFilesRemovesTheFolderToo() throws Exception {
        File folder = temp.newFolder("split");
        File nested = new File(folder, "part");
        assertTrue(nested.mkdir());
        try (FileOutputStream out = new FileOutputStream(new File(nested, "chunk0.bin"))) {
            out.write(new byte[] {1, 2, 3});
        }

        assertTrue(FileUtil.deleteFile(folder.getPath()));
        assertFalse(folder.exists());
    }
}
