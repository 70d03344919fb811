package start;

/** The mobile program's start: see ProgramRunner and the README. */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.com.jalvenex.JalvenexApplication", "br.com.jalvenex.navigation.MainActivity");
    }
}
