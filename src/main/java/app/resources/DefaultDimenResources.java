package app.resources;

public final class DefaultDimenResources extends DimenResources {
    protected DefaultDimenResources() {
        super(null, null);
    }
}
