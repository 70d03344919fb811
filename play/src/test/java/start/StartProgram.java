package start;

/** The play program's start: see ProgramRunner and the README. */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.jalvenex.play.JalvenexApplication", "br.jalvenex.play.splash.SplashActivity");
    }
}
