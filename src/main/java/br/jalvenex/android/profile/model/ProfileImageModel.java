package br.jalvenex.android.profile.model;

/**
 * A picture a profile can take, from the app config's profile images: its id, title, icon URL and
 * place in the picker.
 */
public class ProfileImageModel {
    private String id;
    private String title;
    private String image;
    private int order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
