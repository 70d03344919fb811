/*
 * Immutable record of a click on a track row, holding the track's path, its position, name and id.
 * TrackClickAction builds it with the row's binding position plus one. path must be non-null, but
 * the name and id may be null. equals compares all four fields and hashCode folds the same four,
 * so equal events hash alike.
 */
package app.tracks;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryEvent {
	public final String path;
	public final int trackPosition;
	public final Integer trackId;
	public final String trackName;

	public CategoryEvent(String path, int trackPosition, String trackName,
						 Integer trackId) {
		// The path is checked before anything is stored, so a null path fails here and never gets
		// into an instance.
		Intrinsics.checkNotNullParameter(path, "path");
		this.path = path;
		this.trackPosition = trackPosition;
		this.trackName = trackName;
		this.trackId = trackId;
	}

	@Override // java.lang.Object
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TrackClickEventValues(path=").append(this.path);
		sb.append(", trackPosition=").append(this.trackPosition);
		sb.append(", trackName=").append(this.trackName);
		sb.append(", trackId=").append(this.trackId).append(')');
		return sb.toString();
	}

	@Override // java.lang.Object
	public int hashCode() {
		// Folds the fields in declaration order with the usual multiplier of 31. A null name or id
		// adds 0, and int overflow simply wraps.
		return (((((this.path.hashCode() * 31) + this.trackPosition) * 31) + (this.trackName == null ? 0 : this.trackName.hashCode())) * 31) + (this.trackId != null ? this.trackId.hashCode() : 0);
	}

	@Override // java.lang.Object
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CategoryEvent)) {
			return false;
		}
		CategoryEvent trackClickEvent = (CategoryEvent) other;
		if (!Intrinsics.areEqual(this.path, trackClickEvent.path)) {
			return false;
		}
		if (this.trackPosition != trackClickEvent.trackPosition) {
			return false;
		}
		if (!Intrinsics.areEqual(this.trackName, trackClickEvent.trackName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.trackId, trackClickEvent.trackId)) {
			return false;
		}
		return true;
	}
}
