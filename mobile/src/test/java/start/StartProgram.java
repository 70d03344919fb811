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
        // the identity provider and the operator login page; the issuer setting points at it
        signin.SignInServer.start();
        // the download engine's backplane, trusted time and media origin (virtuoso.* settings)
        backplanestub.BackplaneServer.start();
        // the Widevine licence stand-in (always refuses); the drm.license.url setting points at it
        drmlicense.DrmLicenseServer.start();
        // the vending back end (vending.server.url, vending.bff.url settings)
        vending.VendingServer.start();
    }

    @Override
    protected Class<?> host() {
        return MobileHost.class;
    }

    /** The start's host with the system's part the movie screen needs: a bind of the download engine's HTTP service is answered. */
    public static class MobileHost extends Host {
        @org.junit.Before
        public void engineBind() {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, com.briridor.virtuososdk.service.VirtuosoClientHTTPService.class), null);
        }
    }
}
