package app.config.remote;

import java.util.List;

import fa.Function2;
import aa.SuspendLambda;
import remote.config.keys.AdsDisabledByCountryKey;
import u9.Unit;
import uc.CoroutineScope;
import w8.Moshi;
import w8.Types;
import y9.Continuation;

/**
 * Coroutine body that reads the list under AdsDisabledByCountryKey as a JSON array of strings. It
 * never returns null.
 */
public final class StringListFetcher extends SuspendLambda implements Function2 {
    public final AdConfigRepository repository;

    public StringListFetcher(AdConfigRepository repository, Continuation continuation) {
        super(continuation);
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
        u5.b_2.t0(obj);
        RemoteConfigSource remoteConfigSource = this.repository.remoteConfigSource;
        c7.d_2 remoteConfig = remoteConfigSource.getRemoteConfig();
        Moshi moshi = remoteConfigSource.moshi;
        List list;
        try {
            String json = remoteConfig.e(AdsDisabledByCountryKey.KEY);
            // A blank value counts as missing
            if ((!tc.r_2.b(json) ? json : null) != null) {
                list = (List) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(json);
                // A literal JSON null parses to null and gets the same fallback as a missing
                // value.
                if (list == null) {
                    list = v9.g0_2.m;
                }
                return list;
            }
        } catch (Exception unused) {
            // Any exception, whether from the lookup or from malformed JSON, yields the fallback
            // instead of failing the coroutine.
            return v9.g0_2.m;
        }
        list = v9.g0_2.m;
        return list;
    }
}
