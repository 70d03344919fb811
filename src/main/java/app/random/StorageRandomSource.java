package app.random;

import java.util.Random;

public final class StorageRandomSource extends RandomSource{
    public final RandomStorage storage = new RandomStorage();

    /**
     * Returns an instance of `java.util.Random` backing this [Random] instance.
     */
    @Override
    public Random getRandom() {
        // Throws ClassCastException if storage holds anything other than a Random.
        Random next = (Random) storage.get();

        return next;
    }
}
