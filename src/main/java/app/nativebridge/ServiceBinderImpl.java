package app.nativebridge;

// Binder implementation that delegates each IProxyService method to the
// native methods of ProxyService.
class ServiceBinderImpl extends BinderStub {

    /**
     * Each getter forwards to one native method, and the letters do not follow interface order:
     * isReady→c, getPort→a.
     */
    final ProxyService service;

    ServiceBinderImpl(ProxyService service) {
        this.service = service;
    }

    @Override
    public boolean isReady() {
        return service.c();
    }

    @Override
    public int getPort() {
        return service.a();
    }

    @Override
    public int getStatus() {
        return service.d();
    }

    @Override
    public int getCount() {
        return service.b();
    }
}
