/*
 * Holds one search response, a total, separate item lists for movies and TV, and matching people,
 * all filled by Gson, with only the people list replaceable through a setter.
 */
package axis.android.sdk.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SearchResults, as the media-service API sends and takes it.
 */
public class SearchResults {
  /**
   * Boxed, so it is null when the response leaves it out.
   */
  @SerializedName("total")
  private Integer total = null;

  @SerializedName("movies")
  private ItemList movies = null;

  @SerializedName("tv")
  private ItemList tv = null;

  @SerializedName("people")
  private List<Person> people = null;

  public SearchResults() {
    super();
  }

  public Integer getTotal() {
    return total;
  }

  public ItemList getMovies() {
    return movies;
  }

  public ItemList getTv() {
    return tv;
  }

  public List<Person> getPeople() {
    return people;
  }

  public void setPeople(List<Person> people) {
    this.people = people;
  }
}
