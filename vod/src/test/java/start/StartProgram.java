package start;

/** The vod program's start: see ProgramRunner and the README. */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.com.quarerio.android.CustomApplication", "br.com.quarerio.android.activities.SplashActivity");
    }

    @Override
    protected void startServers() {
        // Retrofit hands its answers to the main thread only on Android's VM, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        vodapi.VodApiServer.start();
    }
}
