package axis.android.sdk.objects.conditional;

import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Tuple2;
import axis.android.sdk.objects.functional.Action1;
import axis.android.sdk.objects.functional.Func1;
import axis.android.sdk.objects.validation.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent an action to apply when a pattern match an input object
 * The added pattern are evaluated in order of added
 * that is why we are using List<Tuple2<?>>
 * The class must be create with the factory method create
 *
 * @param <PatternInput> the type of the input to match
 */
public final class PatternMatchAction<PatternInput> {

    public static <PatternInput> PatternMatchAction<PatternInput> create() {
        return new PatternMatchAction();
    }


    /**
     * Patterns are kept in insertion order, and duplicates are kept. For inputs that two patterns
     * both accept, only the one added first ever fires.
     */
    private final List<Tuple2<Func1<PatternInput, Boolean>, Action1<PatternInput>>> listNodes;

    private PatternMatchAction() {
        listNodes = new ArrayList<>();
    }

    /**
     * register an evaluation pattern with an action to perform on match
     *
     * @param patternMatchEvaluation the pattern to evaluate against the input
     * @param onMatch                the action to perform when the pattern matches
     */
    public void addPattern(Func1<PatternInput, Boolean> patternMatchEvaluation, Action1<PatternInput> onMatch) {
        // Both arguments are checked at registration, so a null fails here rather than later
        // inside match.
        Preconditions.checkNotNull(patternMatchEvaluation, "patternEval can't be null");
        Preconditions.checkNotNull(onMatch, "onMatch can't be null");

        listNodes.add(Tuple2.create(patternMatchEvaluation, onMatch));
    }

    /**
     * Evaluate the pattern for the list series and perform the action if a match is found
     * WARNING: if more than on pattern match first match is taken and others are ignored
     *
     * @param input to match
     */
    public void match(PatternInput input) {
        // A null input runs no pattern and no action, so patterns never receive null.
        if (Objects.isNull(input)) return;

        // find the first pattern that match then apply the action

        Stream.of(listNodes)
                .filter(item -> item.getItem1().call(input))
                .findFirst()
                .executeIfPresent(firstPatternMatch -> firstPatternMatch.getItem2().call(input));
    }
}
