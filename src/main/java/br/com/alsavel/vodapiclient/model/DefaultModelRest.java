package br.com.alsavel.vodapiclient.model;

/**
 * Paging fields that every list answer of the API carries: the total count and the next and
 * previous page URLs (null on the last and first page).
 */
public class DefaultModelRest {
    private Integer count;
    private String next;
    private String previous;

    public DefaultModelRest() {
    }

    public DefaultModelRest(Integer count, String next, String previous) {
        this.count = count;
        this.next = next;
        this.previous = previous;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }
}
