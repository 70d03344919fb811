package start;

/** The mobile program's start: see ProgramRunner and the README. */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.com.jalvenex.JalvenexApplication", "br.com.jalvenex.navigation.MainActivity");
    }

    @Override
    protected void startServers() {
        // the API base URL setting (api.url) points at it
        mobileapi.MobileApiServer.start();
    }
}
