package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Parcel;

import com.briridor.virtuososdk.internal.interfaces.IEngVIdentifier;

import java.util.UUID;

/**
 * This class represents an asset identifier. An asset in the Virtuoso catalog has both an ID (<code>int</code>)
 * and an external ID (<code>String</code>) by which it may be referenced. A uuid is also allocated
 * when the identifier is created.
 */
public class VirtuosoIdentifier implements IEngVIdentifier
{
	public String uuid;
	public int numericId = -1;
	public String externalId;
	public int type;
	public int flags;
	/** The content provider authority the asset's rows live under. */
	public String authority;
	
	public VirtuosoIdentifier()
	{
		this(0,0);
	}
	
	/**
	 * Creates a VirtuosoIdentifier.
	 */
	public VirtuosoIdentifier(int type, int flags)
	{
		// The uuid is always upper case, so code comparing it against other ids must upper-case
		// them too.
		uuid = UUID.randomUUID().toString().toUpperCase();
		this.type = type;
		this.flags = flags;
	}
	
	public VirtuosoIdentifier(Parcel parcel)
	{
		readFromParcel(parcel);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * @return String uuid The uuid of the asset
	 */
	@Override
	public String getIdString() {
		return uuid;
	}

	/**
	 * @return String externalId The external ID
	 */
	@Override
	public String getUniqueId() {
		return externalId;
	}
	
	/**
	 * Fields must be read in the same order writeToParcel writes them: type, flags, uuid,
	 * numericId, externalId, authority. Changing one order without the other shifts every later field.
	 */
	public void readFromParcel(Parcel parcel)
	{
		type = parcel.readInt();
		flags = parcel.readInt();
		uuid = readNullableString(parcel);
		numericId = parcel.readInt();
		externalId = readNullableString(parcel);
		authority = readNullableString(parcel);
	}
	
	public String readNullableString(Parcel parcel)
	{
		String result = null;
		result = parcel.readString();
		// The literal "null" marks a null value, so a real string "null", in any letter case, also
		// reads back as null.
		if(result != null && "null".equalsIgnoreCase(result))
			result = null;
		return result;
	}
	
	@Override
	public int getId() {
		return numericId;
	}
	
	@Override
	public int getType() {
		return type;
	}
	
	public void writeNullableString(Parcel dest, String value)
	{
		if(value == null)
			dest.writeString("null");
		else
			dest.writeString(value);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeInt(type);
		// this.flags is the identifier's own flags. The flags parameter here is the Parcelable
		// write flag and is not stored.
		dest.writeInt(this.flags);
		writeNullableString(dest, uuid);
		dest.writeInt(numericId);
		writeNullableString(dest, externalId);
		writeNullableString(dest, authority);
	}
}
