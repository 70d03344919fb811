/*
 * Maps the API's plural kind strings to constants and back through toString.
 */
package br.com.alsavel.vodapiclient;

public enum MediaKind {
	SHOW("shows"),
	MOVIE("movies"),
	BROADCAST("broadcast"),
	EPISODES("episodes"),
	PROGRAM("programs");

	private final String name;

	MediaKind(String name) {
		this.name = name;
	}

	public static MediaKind getKind(String kind) {
		// Unknown strings fall back to EPISODES. A null kind throws NullPointerException at this
		// switch.
		switch (kind) {
			case "shows":
				return SHOW;
			case "movies":
				return MOVIE;
			case "broadcast":
				return BROADCAST;
			case "episodes":
				return  EPISODES;
			case "programs":
				return  PROGRAM;
		}
		return  EPISODES;
	}

	@Override
	public String toString() {
		return name;
	}
}
