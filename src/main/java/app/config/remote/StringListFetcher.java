/*
 * Reads the list stored under AdsDisabledByCountryKey.KEY in Firebase Remote Config as a JSON
 * array of strings, inside a Kotlin coroutine. invoke builds a fresh instance through create with
 * the same repository and runs invokeSuspend with Unit. A blank value, a null parse result or any
 * exception while reading or parsing gives EmptyList.INSTANCE, so callers get a list in those
 * cases. getRemoteConfig() is called outside the try, so an exception there still propagates.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import remote.config.keys.AdsDisabledByCountryKey;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import kotlin.coroutines.Continuation;

public final class StringListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdConfigRepository repository;

    public StringListFetcher(AdConfigRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StringListFetcher(this.repository, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((StringListFetcher) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; the Unit from invoke passes.
        ResultKt.throwOnFailure(obj);
        RemoteConfigProvider remoteConfigSource = this.repository.remoteConfigProvider;
        FirebaseRemoteConfig remoteConfig = remoteConfigSource.getRemoteConfig();
        Moshi moshi = remoteConfigSource.moshi;
        List list;
        try {
            String json = remoteConfig.getString(AdsDisabledByCountryKey.KEY);
            // A blank value counts as missing
            if ((!StringsKt.isBlank(json) ? json : null) != null) {
                // The parameterized type tells Moshi to expect a List of String, so input that is
                // not an array, such as an object, throws and is caught below.
                list = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(json);
                // The JSON text null parses to null; the empty list stands in so the return is
                // never null on this path.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
        // Reached when the value is blank, as in "  ", which skips parsing.
        list = EmptyList.INSTANCE;
        return list;
    }
}
