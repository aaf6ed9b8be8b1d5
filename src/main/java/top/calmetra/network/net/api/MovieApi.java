/*
 * Declares seventeen coroutine-style request methods. Each takes a Continuation as its last
 * parameter and returns Object, so these signatures do not fix the result type. Arguments are
 * plain strings, ints and booleans, identified only by their position and name.
 */
package top.calmetra.network.net.api;

import kotlin.coroutines.Continuation;

public interface MovieApi {
    Object queryWithOption(String key, int first, int second, int third, String option, Continuation continuation);

    Object fetchDefault(Continuation continuation);

    Object queryWithFlag(String key, int first, int second, boolean flag, Continuation continuation);

    Object queryByIdAndKey(int id, String key, int value, Continuation continuation);

    Object queryPaged(String key, int first, int second, Continuation continuation);

    Object listPaged(String key, int first, int second, Continuation continuation);

    Object queryWithOptions(String key, int first, int second, int third, String option, String secondOption, String thirdOption, Continuation continuation);

    Object fetchByKey(String key, Continuation continuation);

    Object queryRanged(String key, int first, int second, int third, Continuation continuation);

    Object fetchById(int id, Continuation continuation);

    Object listWithFlag(String key, int first, int second, boolean flag, Continuation continuation);

    Object listByValues(int first, int second, int third, int fourth, Continuation continuation);

    Object loadById(int id, Continuation continuation);

    Object loadDefault(Continuation continuation);

    /**
     * Takes the most arguments of any method here: three ints and five strings before the
     * Continuation.
     */
    Object filterByFields(int first, int second, int third, String firstText, String secondText, String thirdText, String fourthText, String fifthText, Continuation continuation);

    Object filterWithFlag(int first, int second, int third, int fourth, String option, boolean flag, Continuation continuation);

    /**
     * optionalValue is a boxed Integer, so unlike the int parameters it may be null.
     */
    Object queryWithOptionalValue(String key, Integer optionalValue, int value, Continuation continuation);
}
