package start;

/** The vod program's start: see ProgramRunner and the README. */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.com.quarerio.android.CustomApplication", "br.com.quarerio.android.activities.SplashActivity");
    }

    @Override
    protected void startServers() {
        vodapi.VodApiServer.start();
    }
}
