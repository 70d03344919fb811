package start;

import br.jalvenex.play.Play;

/**
 * The play program's start: JalvenexApplication and SplashActivity against the axis media-service
 * stand-in, to which the "axis.base.url" setting points. The splash hands on to the screen its
 * path names (home, or a deep link's screen); the runner's host follows the screens each one opens
 * and shows the last. See ProgramRunner and the README.
 */
public class StartProgram extends ProgramRunner {
    public StartProgram() {
        super("br.jalvenex.play.JalvenexApplication", "br.jalvenex.play.splash.SplashActivity");
    }

    @Override
    protected void startServers() {
        Play.server();
    }
}
