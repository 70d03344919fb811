package br.com.quarerio.android.activities;

/**
 * A title's metadata on a tablet: the phone screen with more related titles in a row.
 */
public class MetadataTabletActivity extends MetadataSmartActivity {

    @Override
    protected int relatedColumns() {
        return 5;
    }
}
