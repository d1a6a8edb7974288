package app.nativebridge;

// Binder implementation that delegates each IProxyService method to the
// native methods of SecondaryProxyService: isReady→a (its one boolean), the ints in order b, c, d.
class SecondaryBinderImpl extends BinderStub {

    final SecondaryProxyService service;

    SecondaryBinderImpl(SecondaryProxyService service) {
        this.service = service;
    }

    @Override
    public boolean isReady() {
        return service.a();
    }

    @Override
    public int getPort() {
        return service.b();
    }

    @Override
    public int getStatus() {
        return service.c();
    }

    @Override
    public int getCount() {
        return service.d();
    }
}
