/*
 * Renders an ad through a custom renderer. canRender accepts a request only when a fallback policy
 * exists and the request's render config and its renderer are both present. render builds a
 * pipeline that runs a render task on the scheduler, moves from the CUSTOM_RENDER_SYN stage to
 * CUSTOM_RENDER_ACK, and completes through a ResultHolder it shares with the callback.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzfhl;

public final class CustomRenderAdLoader implements AdRenderer {

    public final RenderSource renderSource;
    public final TaskScheduler scheduler;
    public final FallbackPolicy fallbackPolicy;
    public final AdLoadCallback adLoadCallback;

    @Override
    public final boolean canRender(AdRequestContext request, com.google.android.gms.internal.ads.e0_2 e0) {
        return this.fallbackPolicy != null && e0.u != null && e0.u.renderer != null;
    }

    @Override
    public final futures.AdFuture render(AdRequestContext request, com.google.android.gms.internal.ads.e0_2 e0) {
        ResultHolder resultHolder = new ResultHolder();
        CallbackRegistry registry = new CallbackRegistry(0xc);
        CustomRenderCallback callback = new CustomRenderCallback(this, resultHolder, request, e0, registry);
        // The listener is set under the registry's lock, so threads that lock the same registry
        // see the callback.
        synchronized (registry) {
            registry.listener = callback;
        }
        RenderConfig config = e0.u;
        RenderTask renderTask = new RenderTask(registry, config.template, config.renderer);
        zzfhl stage = zzfhl.CUSTOM_RENDER_SYN;
        IndexedTask task = new IndexedTask(this, renderTask, 0x8);
        return PipelineFactory.create(task, this.scheduler, stage, this.renderSource).then(zzfhl.CUSTOM_RENDER_ACK).withResult(resultHolder).build();
    }

    public CustomRenderAdLoader(RenderSource renderSource, TaskScheduler scheduler, FallbackPolicy fallbackPolicy, AdLoadCallback adLoadCallback) {
        this.renderSource = renderSource;
        this.scheduler = scheduler;
        this.fallbackPolicy = fallbackPolicy;
        this.adLoadCallback = adLoadCallback;
    }
}
