package com.elrizo.knitting;

import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void resources() {
        assertTrue(RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.ic_launcher) instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(-1, new NaturalStringComparator().compare("a2", "a10"));
    }
}
