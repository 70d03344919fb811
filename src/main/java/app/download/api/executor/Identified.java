/*
 * A string identity that the executors log, plus Version, a plain major and minor pair.
 */
package app.download.api.executor;

public interface Identified<IMPL> {
    class Version {
        public final int major;
        public final int minor;

        public Version(int major, int minor) {
            this.major = major;
            this.minor = minor;
        }
    }
    String getIdentity();
}
