/*
 * Immutable record of a click on an item inside a track. It holds the track's path, position,
 * name, id and type, plus the item's position, name and id. path and trackType must be non-null,
 * while the names and ids may be null. equals compares all eight fields and hashCode folds the
 * same eight, so equal events hash alike.
 */
package app.tracks;

import br.com.jalvenex.data.model.TrackType;

import kotlin.jvm.internal.Intrinsics;

public final class TrackItemEvent {
	public final String itemName;
	public final int itemPosition;
	public final Integer itemId;
	public final TrackType trackType;
	public final String trackName;
	public final String path;
	public final int trackPosition;
	public final Integer trackId;

	public TrackItemEvent(String path, int trackPosition, String trackName,
						  Integer trackId, TrackType trackType, int row,
						  String name, Integer id) {
		Intrinsics.checkNotNullParameter(path, "path");
		Intrinsics.checkNotNullParameter(trackType, "trackType");
		this.path = path;
		this.trackPosition = trackPosition;
		this.trackName = trackName;
		this.trackId = trackId;
		this.trackType = trackType;
		// The constructor parameters row, name and id become itemPosition, itemName and itemId.
		this.itemPosition = row;
		this.itemName = name;
		this.itemId = id;
	}

	@Override // java.lang.Object
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ItemClickEventValues(path=").append(this.path);
		sb.append(", trackPosition=").append(this.trackPosition);
		sb.append(", trackName=").append(this.trackName);
		sb.append(", trackId=").append(this.trackId);
		sb.append(", trackType=").append(this.trackType);
		sb.append(", itemPosition=").append(this.itemPosition);
		sb.append(", itemName=").append(this.itemName);
		sb.append(", itemId=").append(this.itemId).append(')');
		return sb.toString();
	}

	@Override // java.lang.Object
	public int hashCode() {
		// Folds the eight fields in declaration order with a multiplier of 31. Null names and ids
		// add 0, trackType must be non-null, and int overflow simply wraps.
		return (((((((((((((this.path.hashCode() * 31) + this.trackPosition) * 31) + (this.trackName == null ? 0 : this.trackName.hashCode())) * 31) + (this.trackId == null ? 0 : this.trackId.hashCode())) * 31) + this.trackType.hashCode()) * 31) + this.itemPosition) * 31) + (this.itemName == null ? 0 : this.itemName.hashCode())) * 31) + (this.itemId != null ? this.itemId.hashCode() : 0);
	}

	@Override // java.lang.Object
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TrackItemEvent)) {
			return false;
		}
		TrackItemEvent trackItemEvent = (TrackItemEvent) other;
		if (!Intrinsics.areEqual(this.path, trackItemEvent.path)) {
			return false;
		}
		if (this.trackPosition != trackItemEvent.trackPosition) {
			return false;
		}
		if (!Intrinsics.areEqual(this.trackName, trackItemEvent.trackName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.trackId, trackItemEvent.trackId)) {
			return false;
		}
		// trackType is compared by reference rather than with equals.
		if (this.trackType != trackItemEvent.trackType) {
			return false;
		}
		if (this.itemPosition != trackItemEvent.itemPosition) {
			return false;
		}
		if (!Intrinsics.areEqual(this.itemName, trackItemEvent.itemName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.itemId, trackItemEvent.itemId)) {
			return false;
		}
		return true;
	}
}
