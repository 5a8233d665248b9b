package app.resources;

public class DefaultColorResources
        extends ColorResources {
    protected DefaultColorResources() {
        super(null, null);
    }
}
