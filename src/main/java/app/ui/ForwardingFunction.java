/*
 * Turns one stored target and the single call argument into a one-argument function, with kind
 * choosing among fifteen branches. Kind 0 writes a Float into a MutableFloatState. Kinds 1 to 13
 * and the default cast the target and argument to fixed types and pass both to a static method on
 * an imported Ktor, kotlinx coroutines or kotlinx serialization class.
 */
package app.ui;

import androidx.compose.runtime.MutableFloatState;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.observer.ResponseObserverConfig;
import io.ktor.client.plugins.observer.ResponseObserverKt;
import io.ktor.http.CodecsKt;
import io.ktor.websocket.PingPongKt;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.future.FutureKt;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

public final class ForwardingFunction implements kotlin.jvm.functions.Function1 {

    /**
     * Its real type depends on kind and each branch casts it, so a target of the wrong type for
     * its kind fails with ClassCastException when invoked.
     */
    public final Object $target;

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0:

                // Unboxing a null argument throws NullPointerException before the state is
                // touched.
                float fFloatValue = (Float) obj;
                ((MutableFloatState) this.$target).setFloatValue(fFloatValue);
                // Only kind 0 returns kotlin.Unit.INSTANCE itself; every other kind returns whatever its
                // helper returns.
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kinds 1, 3, 4, 7, 8 and 9 each take a Throwable argument and pass it on as
                // given.
                return HttpClient.x((HttpClient) this.$target, (Throwable) obj);
            case 2:
                return HttpClientConfig.b((HttpClientPlugin) this.$target, (HttpClient) obj);
            case 3:
                return HttpClientKt.a((HttpClientEngine) this.$target, (Throwable) obj);
            case 4:
                return OkHttpEngine.N((F2.G_2) this.$target, (Throwable) obj);
            case 5:
                return ResponseObserverKt.b((kotlin.jvm.functions.Function2) this.$target, (ResponseObserverConfig) obj);
            case 6:
                return CodecsKt.d((StringBuilder) this.$target, (Byte) obj);
            case 7:
                return PingPongKt.a((CompletableJob) this.$target, (Throwable) obj);
            case 8:
                return FutureKt.a((CompletableFuture) this.$target, (Throwable) obj);
            case 9:
                return ListenableFutureKt.b((x1.r) this.$target, (Throwable) obj);
            case 10:
                return SerialDescriptorImpl.b((SerialDescriptorImpl) this.$target, (Integer) obj);
            case 11:
                return ObjectSerializer.a((ObjectSerializer) this.$target, (ClassSerialDescriptorBuilder) obj);
            case 12:
                return PluginGeneratedSerialDescriptor.a((PluginGeneratedSerialDescriptor) this.$target, (Integer) obj);
            case 13:
                return TripleSerializer.a((TripleSerializer) this.$target, (ClassSerialDescriptorBuilder) obj);
            // Kind 14 and any kind not listed above land here, and expect a KSerializer target and
            // a List argument.
            default:
                return SerializersModuleCollector.DefaultImpls.a((KSerializer) this.$target, (List) obj);
        }
    }

    /**
     * Set once in the constructor and never reassigned, so an instance always runs the same
     * branch.
     */
    public final int kind;

    public ForwardingFunction(Object target, int kind) {
        this.kind = kind;
        this.$target = target;
    }
}
