package app.download.api.executor;

//Marker interface
public interface Dependency {
}
