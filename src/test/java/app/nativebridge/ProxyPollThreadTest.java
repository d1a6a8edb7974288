package app.nativebridge;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.gardavo.fi.mobilbanktest.WebApp;

@RunWith(RobolectricTestRunner.class)
public class ProxyPollThreadTest {

    @Test
    public void reportsTheCrashLogWaitingInThePipe() throws Exception {
        WebApp.start();
        // Loading the class runs SecurityBootstrap, which opens the pipe.
        ProxyPollThread thread = new ProxyPollThread();
        ShadowCrashReporter.writeCrash("signal 11");

        thread.start();
        thread.join(5000);

        assertEquals(Collections.singletonList("signal 11"), ShadowCrashReporter.reports);
    }
}
