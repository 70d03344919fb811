package ads.vast.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * List of parsed VAST ads
 */
public class VastAdList {

    /**
     * Starts empty, not null; entries are VmapBreak objects.
     */
    public List<VmapBreak> ads = new ArrayList<>();
}
