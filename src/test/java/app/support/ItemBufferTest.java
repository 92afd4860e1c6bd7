package app.support;

import static org.junit.Assert.assertEquals;

import com.wellatra.android.object.MediaObj;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.AppEntry;

public class ItemBufferTest {

    private static MediaObj song(String title) {
        // The lists keep a song's title in MediaObj.artist.
        return new MediaObj("artist", "/music/" + title + ".mp3", title, "1000", "10");
    }

    @Test
    public void songsSortByTitleIgnoringCaseAndAccentsWithDigitsLast() {
        List<MediaObj> songs = new ArrayList<>(Arrays.asList(song("9 lives"), song("beta"), song("Ánh"), song("alpha"), song("10 years")));
        Collections.sort(songs, new ItemBuffer(13));
        List<String> titles = new ArrayList<>();
        for (MediaObj s : songs) titles.add(s.artist);
        assertEquals(Arrays.asList("alpha", "Ánh", "beta", "10 years", "9 lives"), titles);
    }

    @Test
    public void appsSortByLabel() {
        List<AppEntry> apps = new ArrayList<>(Arrays.asList(new AppEntry("p.z", "zoom", null), new AppEntry("p.a", "Alarm", null)));
        Collections.sort(apps, new ItemBuffer(15));
        assertEquals("Alarm", apps.get(0).label);
    }
}
