package axis.android.sdk.app.templates.pageentry.viewholder.model;

import axis.android.sdk.service.model.ItemSummary;

public final class VideoDetailsMapper {

    private VideoDetailsMapper() {
    }

    /**
     * A missing classification gives a null age rating; a trailer counts as free content.
     */
    public static VideoDetails mapTo(ItemSummary itemSummary, boolean isTrailer) {
        String ageRating = itemSummary.getClassification() != null ? itemSummary.getClassification().getCode() : null;
        return new VideoDetails(itemSummary.getId(), itemSummary.getTitle(), itemSummary.getContextualTitle(),
                itemSummary.getDuration(), ageRating, isTrailer);
    }
}
