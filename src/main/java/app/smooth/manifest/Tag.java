package app.smooth.manifest;

/**
 * An element of a Smooth Streaming manifest that is carried as it is (such as Protection).
 */
public class Tag {
    public final String xml;

    public Tag(String xml) {
        this.xml = xml;
    }

    public Tag copy() {
        return new Tag(xml);
    }

    @Override
    public String toString() {
        return xml;
    }
}
