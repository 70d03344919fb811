/*
 * A plain record of one login option: id, name, slug, two image references and a URL, with
 * accessors and a toString. Unlike the auth entities it is not Serializable, so it cannot go into
 * an Intent as a Serializable extra.
 */
package br.com.alsavel.vodauth.model;

/**
 * A service provider (authorizer) the user can log in with.
 */
public class ServiceProviderModel {
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    private String name;
    private String slug;
    private String image;
    /**
     * Kept apart from image; nothing here chooses between the two.
     */
    private String whiteImage;
    /**
     * Stored as text; nothing here parses, checks or opens it.
     */
    private String url;

    public ServiceProviderModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWhiteImage() {
        return whiteImage;
    }

    public void setWhiteImage(String whiteImage) {
        this.whiteImage = whiteImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ServiceProviderModel{" +
                "id=" + id +
                ", name=" + name +
                ", slug=" + slug +
                ", image=" + image +
                ", whiteImage=" + whiteImage +
                ", url=" + url +
                '}';
    }
}
