package start;

import axis.android.sdk.app.MainApplication;
import axismediaservice.AxisMediaService;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The axis SDK sample's start: MainApplication and MainActivity against the axis media-service
 * stand-in, to which the "axis.base.url" setting points. See ProgramRunner and the README.
 */
public class StartAxisSample extends ProgramRunner {
    public StartAxisSample() {
        super("axis.android.sdk.app.MainApplication", "axis.android.sdk.app.MainActivity");
    }

    @Override
    @Test
    public void start() {
        try {
            AxisMediaService server = AxisMediaService.start();
            System.setProperty("axis.base.url", server.baseUrl());
            System.setProperty("axis.ping.url", server.baseUrl());
            System.setProperty("start.settle.ms", System.getProperty("start.settle.ms", "3000"));
            try {
                super.start();
            } finally {
                server.stop();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected Class<?> host() {
        return SampleHost.class;
    }

    @Config(application = MainApplication.class)
    public static class SampleHost extends Host {
    }
}
