package inject;

/**
 * The backplane module of the engine's component. It provides nothing beyond what DeviceInfo
 * does, so the component is built without one.
 */
public final class ServiceModule {
}
