package app.random.threadlocal;

import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource{


    /**
     * Returns an instance of `java.util.Random` backing this [Random] instance.
     */
    @Override
    public Random getRandom() {
        // Returns the calling thread's generator, so threads never share one instance.
        return ThreadLocalRandom.current();
    }
}
