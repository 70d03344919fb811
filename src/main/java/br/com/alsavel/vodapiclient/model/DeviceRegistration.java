/*
 * Holds one registered device in four fields reached only through getters and setters, with no
 * checks or logic; toString lists every field and prints a null one as "null".
 */
package br.com.alsavel.vodapiclient.model;

/**
 * One device registered for the user.
 */
public class DeviceRegistration {
    private String udid;
    private String title;
    /**
     * A boxed Boolean, so it stays null when no value was set, where a primitive would read false;
     * check for null before unboxing.
     */
    private Boolean is_removable;
    /**
     * Kept as raw text; nothing here parses it into a time or a number.
     */
    private String can_be_removed_in;

    public DeviceRegistration() {
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIs_removable() {
        return is_removable;
    }

    public void setIs_removable(Boolean is_removable) {
        this.is_removable = is_removable;
    }

    public String getCan_be_removed_in() {
        return can_be_removed_in;
    }

    public void setCan_be_removed_in(String can_be_removed_in) {
        this.can_be_removed_in = can_be_removed_in;
    }

    @Override
    public String toString() {
        return "DeviceRegistration{" +
                "udid=" + udid +
                ", title=" + title +
                ", is_removable=" + is_removable +
                ", can_be_removed_in=" + can_be_removed_in +
                '}';
    }
}
