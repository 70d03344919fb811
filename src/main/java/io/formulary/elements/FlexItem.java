/*
 * View node with a size and justify and align settings, built through a constructor whose bit mask
 * picks which arguments fall back to defaults.
 */
package io.formulary.elements;

import kotlin.jvm.internal.Intrinsics;

import io.formulary.AlignItems;
import io.formulary.JustifyContent;

public class FlexItem extends ViewNode {
    public JustifyContent justifyContent;
    public AlignItems align;
    public int size;

    /**
     * Mask 7 sets bits 1, 2 and 4, so this yields size 2 with both alignments at FLEX_START.
     */
    public FlexItem() {
        this(0, null, null, 7);
    }

    // Each set bit of the mask replaces the matching argument with its default.
    public FlexItem(int size, JustifyContent justifyContent, AlignItems alignItems, int mask) {
        if ((mask & 1) != 0) {
            size = 2;
        }
        if ((mask & 2) != 0) {
            justifyContent = JustifyContent.FLEX_START;
        }
        if ((mask & 4) != 0) {
            alignItems = AlignItems.FLEX_START;
        }
        // The null checks run after the defaults, so null is accepted only for an argument whose
        // mask bit is set.
        Intrinsics.checkParameterIsNotNull(justifyContent, "justifyContent");
        Intrinsics.checkParameterIsNotNull(alignItems, "alignItems");
        this.size = size;
        this.justifyContent = justifyContent;
        this.align = alignItems;
    }
}
