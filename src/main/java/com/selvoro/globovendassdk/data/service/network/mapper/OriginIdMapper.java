/*
 * Converts an Origin by looking up OriginIdInput.valueOf with the origin's toString() text, so the
 * two types must agree on names.
 */
package com.selvoro.globovendassdk.data.service.network.mapper;

import com.selvoro.globovendassdk.domain.entity.Origin;
import com.selvoro.globovendassdk.domain.entity.OriginIdInput;

public class OriginIdMapper {

    public static OriginIdInput map(final Origin origin) {
        return OriginIdInput.valueOf(origin.toString());
    }
}
