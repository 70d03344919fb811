package br.com.jalvenex.data.player.model;

/**
 * One SMIL meta entry, such as the concurrency settings (concurrencyServiceUrl, lockId, lock ...).
 */
public class Meta {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + ", content = " + content + "]";
    }
}
