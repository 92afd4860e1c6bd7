package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTaskTest {

    @Test
    public void backgroundPartRunsOffTheMainThreadThenTheResultPartOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> steps = new ArrayList<>();
        Thread[] threads = new Thread[2];
        CountDownLatch background = new CountDownLatch(1);
        ActivityTask task = new ActivityTask(7, activity) {
            @Override
            public void runInBackground() {
                threads[0] = Thread.currentThread();
                steps.add("background");
                background.countDown();
            }

            @Override
            public void onFinished() {
                threads[1] = Thread.currentThread();
                steps.add("result");
            }
        };
        task.start();
        background.await(5, TimeUnit.SECONDS);
        // The result part waits in the main looper until it runs.
        for (int i = 0; i < 50 && steps.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("background", "result"), steps);
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertEquals(Looper.getMainLooper().getThread(), threads[1]);
    }
}
