package start;

import axis.android.sdk.app.MainApplication;
import axismediaservice.AxisMediaService;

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
    protected void startServers() {
        try {
            AxisMediaService server = AxisMediaService.start();
            System.setProperty("axis.base.url", server.baseUrl());
            System.setProperty("axis.ping.url", server.baseUrl());
            // The sample's pages load after the start: give the answers time to arrive.
            System.setProperty("start.settle.ms", System.getProperty("start.settle.ms", "3000"));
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
