package com.fendario.ssmn.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.caltario.file.FileUtil;
import com.caltario.file.WRITE_MODE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The text files on the SD card and in the app's storage that the saved login (ssmn/login.bin) rests on. */
@RunWith(RobolectricTestRunner.class)
public class SdCardUtilTest {

	@Test
	public void textFilesKeepTheirLinesAndCharactersAndAreOverwrittenWhole() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SdCardUtil.writeTextToSD("ssmn", "note.txt", "first line\nsecond line", WRITE_MODE.COVER, app);
		SdCardUtil.writeTextToSD("ssmn", "note.txt", "one\ntwo", WRITE_MODE.COVER, app);
		assertEquals("one\ntwo\n", SdCardUtil.readFromSD("/ssmn/note.txt"));
		FileUtil.writeTextToSD("/ssmn/note.txt", "x", WRITE_MODE.COVER);
		assertEquals("x\n", FileUtil.readFromSD("/ssmn/note.txt"));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 300; i++) {
			text.append("实名认证");
		}
		FileUtil.writeTextFile(app, text.toString(), "text.txt", Context.MODE_PRIVATE);
		assertEquals(text + System.lineSeparator(), FileUtil.readTextFile(app, "text.txt"));
	}
}
