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
}
