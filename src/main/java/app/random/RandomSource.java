package app.random;

import java.util.Random;

abstract public class RandomSource extends RandomBase {

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from this random number generator's sequence.
     */
    @Override
    public int nextInt2() {
        // Fetches the backing Random on every call, so subclasses may hand out a different
        // instance each time.
        return getRandom().nextInt();
    }

    /**
     * Returns an instance of `java.util.Random` backing this [Random] instance.
     */
    public abstract Random getRandom();
}
