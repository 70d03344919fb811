package axis.android.sdk.objects.conditional;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.objects.Tuple2;
import axis.android.sdk.objects.functional.Func1;
import axis.android.sdk.objects.validation.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent a function to apply when a pattern match an input object.
 * The added pattern are evaluated in order of added.
 *
 * @param <PatternInput> the type of the input to match
 * @param <Output>       the type of the result of the matched function
 */
public final class PatternMatchFunc<PatternInput, Output> {

    public static <PatternInput, Output> PatternMatchFunc<PatternInput, Output> create() {
        return new PatternMatchFunc();
    }

    /**
     * Pairs are kept in insertion order, so the first added pattern that accepts the input decides
     * the result.
     */
    private final List<Tuple2<Func1<PatternInput, Boolean>, Func1<PatternInput, Output>>>
            listNodes;

    private PatternMatchFunc() {
        listNodes = new ArrayList<>();
    }

    /**
     * register an evaluation pattern with a function to apply on match
     *
     * @param patternMatchEvaluation the pattern to evaluate against the input
     * @param onMatch                the function to apply when the pattern matches
     */
    public void addPattern(
            Func1<PatternInput, Boolean> patternMatchEvaluation,
            Func1<PatternInput, Output> onMatch) {

        // Checked at registration, so a null pattern or function fails here instead of during
        // match.
        Preconditions.checkNotNull(patternMatchEvaluation, "patternEval can't be null");
        Preconditions.checkNotNull(onMatch, "onMatch can't be null");

        listNodes.add(Tuple2.create(patternMatchEvaluation, onMatch));
    }

    /**
     * Evaluate the pattern for the list series and apply the function if a match is found
     * WARNING: if more than on pattern match first match is taken and others are ignored
     *
     * @param input to match
     * @return the result of the matched function, or empty if nothing matched
     */
    public Optional<Output> match(PatternInput input) {
        // A null input returns empty without calling any pattern.
        if (Objects.isNull(input)) return Optional.empty();

        // find the first pattern that match then apply the function

        final com.annimon.stream.Optional<Tuple2<Func1<PatternInput, Boolean>, Func1<PatternInput, Output>>>
                optional = Stream.of(listNodes)
                .filter(item -> item.getItem1().call(input))
                .findFirst();

        // Empty comes back both when no pattern matched and when the matched function returned
        // null. Callers cannot tell these two cases apart.
        return optional.isPresent()
                ? Optional.ofNullable(optional.get().getItem2().call(input))
                : Optional.empty();
    }
}
